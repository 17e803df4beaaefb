package com.telvolio.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.*;
import android.widget.*;

import backend.DriverBackend;
import com.blackstar.driver.R;
import com.telvolio.driver.models.data.PilotData;
import com.telvolio.driver.ui.activities.*;
import com.telvolio.driver.ui.helpers.SessionHelper;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Each job from its start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DriverAppTest {

  @Before
  public void startBackend() throws Exception {
    DriverBackend.start(8089);
  }

  /** Runs the UI thread until the condition holds, as the backend's answers come in. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 250; i++, Thread.sleep(20)) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
    }
    fail();
  }

  /** The shown clickable view with this text or hint. */
  static TextView find(View view, String text) {
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      TextView found = find(((ViewGroup) view).getChildAt(i), text);
      if (found != null) return found;
    }
    return view instanceof TextView && view.isClickable() && view.isShown() && (text.equals(((TextView) view).getText().toString())
        || text.equals(String.valueOf(((TextView) view).getHint()))) ? (TextView) view : null;
  }

  static TextView find(Activity activity, String text) {
    shadowOf(Looper.getMainLooper()).idle();
    return find(activity.getWindow().getDecorView(), text);
  }

  static void type(Activity activity, String... hintsAndValues) {
    for (int i = 0; i < hintsAndValues.length; i += 2) find(activity, hintsAndValues[i]).setText(hintsAndValues[i + 1]);
  }

  static void click(Activity activity, String text) {
    find(activity, text).performClick();
  }

  static String text(Activity activity, int id) {
    shadowOf(Looper.getMainLooper()).idle();
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  static <T extends Activity> T start(Class<T> type) {
    return Robolectric.buildActivity(type).setup().get();
  }

  static void login(String phoneNo, String password) throws InterruptedException {
    LoginActivity activity = start(LoginActivity.class);
    type(activity, "Phone", phoneNo, "Password", password);
    click(activity, "Login");
    waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);
  }

  static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  @Test
  public void login() throws Exception {
    ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
    LoginActivity activity = controller.get();
    AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(2, picker.getListView().getCount());
    shadowOf(picker).clickOnItem(1);
    assertEquals("ur", Locale.getDefault().getLanguage());
    controller.pause().resume();
    assertSame(picker, ShadowAlertDialog.getLatestAlertDialog());

    type(activity, "Phone", "923001234567");
    click(activity, "Login");
    assertNotNull(find(activity, "Password").getError());
    type(activity, "Password", "wrong");
    click(activity, "Login");
    waitFor(() -> "Wrong phone number or password".equals(toast()));
    type(activity, "Password", "secret1");
    click(activity, "Login");
    waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertEquals("Ali Raza", SessionHelper.getPilot().name);
    assertEquals(3, SessionHelper.getSettings().cities.size());

    click(activity, "Forgot password?");
    assertEquals("Forgot Password", text(activity, R.id.tvTitle));
    type(activity, "Phone", "923001234567");
    click(activity, "Send");
    waitFor(() -> DriverBackend.sms.containsKey("923001234567"));
    activity.onBackPressed();
    assertEquals("Login", text(activity, R.id.tvTitle));
    assertFalse(activity.findViewById(R.id.tvBack).isShown());
  }

  @Test
  public void motorbike() throws Exception {
    login("447911123456", "secret2");
    MotorbikeActivity activity = start(MotorbikeActivity.class);
    assertEquals("Brand: Yamaha", text(activity, R.id.vehicleBrand));
    assertEquals("Excise: Not verified", text(activity, R.id.exciseVerified));
  }

  @Test
  public void player() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPlayerActivity.class).putExtra("VIDEO_ID", "v42");
    MyPlayerActivity activity = Robolectric.buildActivity(MyPlayerActivity.class, intent).setup().get();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    PackageInfo youTube = new PackageInfo();
    youTube.packageName = "com.google.android.youtube";
    shadowOf(activity.getPackageManager()).installPackage(youTube);
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
    assertEquals("Playing v42", text(activity, R.id.youtube_view));
  }

  /** Picks a row of the list in contentFrame, or -1 for none, and gives the rows of the list then shown. */
  static String pick(FragmentActivity activity, int row) throws InterruptedException {
    shadowOf(Looper.getMainLooper()).idle();
    if (row >= 0) ((ListView) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getView()).performItemClick(null, row, row);
    shadowOf(Looper.getMainLooper()).idle();
    ListView list = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getView();
    waitFor(() -> list.getCount() > 0);
    String rows = "";
    for (int i = 0; i < list.getCount(); i++) rows += list.getItemAtPosition(i) + ";";
    return rows;
  }

  @Test
  public void nearby() throws Exception {
    login("923001234567", "secret1");
    NearByActivity activity = start(NearByActivity.class);
    assertEquals("Lahore;Karachi;London;", pick(activity, -1));
    assertEquals("Usman, 0.1 km;Bilal, 3.6 km;", pick(activity, 0));
    assertEquals("Drivers near Lahore", text(activity, R.id.tvTitle));
    activity.onBackPressed();
    assertEquals("Select Area", text(activity, R.id.tvTitle));
    assertEquals("Hamza, 3.1 km;", pick(activity, 1));
    activity.onBackPressed();
    assertEquals("No drivers nearby;", pick(activity, 2));
  }

  @Test
  public void numberVerification() throws Exception {
    login("923001234567", "secret1");
    NumberVerificationActivity activity = start(NumberVerificationActivity.class);
    click(activity, "Next");
    assertNotNull(find(activity, "Phone").getError());
    type(activity, "Phone", "923331112222");
    click(activity, "Next");
    waitFor(() -> "Enter Code".equals(text(activity, R.id.tvTitle)));
    String code = DriverBackend.sms.get("923331112222").replaceAll("\\D", "");
    type(activity, "Code", code + "0");
    click(activity, "Next");
    waitFor(() -> "Wrong code".equals(toast()));
    type(activity, "Code", code);
    click(activity, "Next");
    waitFor(activity::isFinishing);
    assertEquals("923331112222", SessionHelper.getPilot().phoneNo);
  }

  @Test
  public void places() throws Exception {
    login("923001234567", "secret1");
    PlacesActivity activity = start(PlacesActivity.class);
    AutoCompleteTextView search = activity.findViewById(R.id.autocomplete_places);
    search.setText("airport");
    waitFor(() -> search.getAdapter().getCount() == 1);
    search.getOnItemClickListener().onItemClick(null, null, 0, 0);
    waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    ConfirmDestinationActivity confirm = Robolectric.buildActivity(ConfirmDestinationActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    assertEquals("Allama Iqbal Airport, Cantt, Lahore\n31.5216, 74.4036", text(confirm, R.id.tvAddress));
    click(confirm, "Confirm");
    assertEquals("74.4036", confirm.getSharedPreferences("session", 0).getString("lng", null));

    PlacesActivity other = start(PlacesActivity.class);
    type(other, "Search a place", "market");
    other.findViewById(R.id.clearBtn).performClick();
    assertEquals("", text(other, R.id.autocomplete_places));
    click(other, "Cancel");
    assertTrue(other.isFinishing());
  }

  static void next(Activity activity, String title) {
    click(activity, "Next");
    assertEquals(title, text(activity, R.id.tvTitle));
  }

  @Test
  public void profile() throws Exception {
    login("923001234567", "secret1");
    ProfileActivity activity = start(ProfileActivity.class);
    assertEquals(1010, shadowOf(activity).getLastRequestedPermission().requestCode);
    waitFor(() -> activity.getSignUpSettings() != null);
    click(activity, "Edit");
    type(activity, "Name", "Ali Hassan");
    next(activity, "Vehicle Details");
    type(activity, "Brand", "");
    next(activity, "Vehicle Details");
    type(activity, "Brand", "Suzuki");
    next(activity, "Documents");
    type(activity, "Driving licence", "DL-9", "Vehicle registration", "VR-7");
    next(activity, "Bank Details");
    activity.onBackPressed();
    next(activity, "Bank Details");
    type(activity, "Bank", "HBL", "Account number", "0042");
    click(activity, "Next");
    assertTrue(activity.isFinishing());
    PilotData pilot = SessionHelper.getPilot();
    assertEquals("Ali Hassan VR-7 0042 923001234567 true",
        String.join(" ", pilot.name, pilot.documents.get("Vehicle registration"), pilot.accountNumber, pilot.phoneNo, "" + pilot.exciseVerified));
    assertEquals("Brand: Suzuki", text(start(MotorbikeActivity.class), R.id.vehicleBrand));
  }

  @Test
  public void changePasswordAndCameraDenied() throws Exception {
    login("923001234567", "secret1");
    ProfileActivity activity = start(ProfileActivity.class);
    click(activity, "Change Password");
    type(activity, "Current password", "wrong", "New password", "secret9");
    click(activity, "Save");
    waitFor(() -> "The current password is wrong".equals(toast()));
    type(activity, "Current password", "secret1");
    click(activity, "Save");
    waitFor(() -> "Edit".equals(text(activity, R.id.tvRight)));
    login("923001234567", "secret9");

    activity.onRequestPermissionsResult(1010, new String[] {"android.permission.CAMERA"}, new int[] {-1});
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Permissions required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
  }
}
