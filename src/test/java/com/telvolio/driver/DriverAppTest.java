/*
 * Robolectric tests that drive screens through their views against DriverBackend on port 8089. The
 * helpers find touchable views, fill EditTexts in order, click by text, and wait for background
 * answers while idling the main looper. The @Before login also stores PHONE's pilot in the
 * session. Launcher renders one screen, prints its texts and saves a PNG.
 */
package com.telvolio.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.*;
import android.os.Looper;
import android.graphics.*;
import android.view.*;
import android.widget.*;
import backend.DriverBackend;
import com.blackstar.driver.R;
import com.telvolio.driver.models.data.PilotData;
import com.telvolio.driver.ui.activities.*;
import com.telvolio.driver.ui.helpers.SessionHelper;
import java.io.FileOutputStream;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** Each screen from its start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DriverAppTest {
  static final String PHONE = "923001234567";

  /** Each test begins logged in. */
  @Before
  public void logIn() throws Exception {
    DriverBackend.start(8089);
    login(PHONE, "secret1");
  }

  /**
   * Runs the main looper's queued tasks, which is where NetworkHelper's runOnUiThread answers
   * land.
   */
  static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Makes up to 250 tries 20 ms apart, about 5 s, idling after each, then asserts so that a
    // timeout fails the test.
    for (int i = 0; i < 250 && !condition.getAsBoolean(); i++, idle()) Thread.sleep(20);
    assertTrue(condition.getAsBoolean());
  }

  static ArrayList<View> views(Activity activity) {
    idle();
    ArrayList<View> views = new ArrayList<>();
    // addTouchables gathers the on-screen touchables in layout order, so fill and click see the
    // current fragment's fields and buttons.
    activity.getWindow().getDecorView().addTouchables(views);
    return views;
  }

  static void click(Activity activity, String text) {
    // Assumes every touchable is a TextView; the first one whose text matches exactly is used.
    View view = views(activity).stream().filter(touchable -> text.equals(((TextView) touchable).getText().toString())).findFirst().get();
    // List rows need performItemClick to reach the item listener, as city rows do.
    if (view.getParent() instanceof ListView) ((ListView) view.getParent()).performItemClick(view, ((ListView) view.getParent()).indexOfChild(view), 0);
    else view.performClick();
  }

  static List<EditText> fill(Activity activity, String... values) {
    List<EditText> fields = new ArrayList<>();
    for (View view : views(activity)) if (view instanceof EditText) fields.add((EditText) view);
    // Sets only the first values.length fields, so fill(activity) with no values just returns the
    // fields.
    for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
    return fields;
  }

  static String text(Activity activity, int id) {
    idle();
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  static String title(Activity activity) { return text(activity, R.id.tvTitle); }
  static <T extends Activity> T start(Class<T> type) { return Robolectric.buildActivity(type).setup().get(); }

  static Intent started(Activity activity) throws InterruptedException {
    // Answers arrive later on another thread, so this waits for the started activity before taking
    // it.
    waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    return shadowOf(activity).getNextStartedActivity();
  }

  static void login(String phoneNo, String password) throws InterruptedException {
    LoginActivity activity = start(LoginActivity.class);
    fill(activity, phoneNo, password);
    click(activity, "Login");
    started(activity);
  }

  @Test
  public void login() throws Exception {
    ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
    LoginActivity activity = controller.get();
    // The language picker opens with the login screen and lists two languages.
    AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(2, picker.getListView().getCount());
    // Picking the second item must set the default locale's language to "ur".
    shadowOf(picker).clickOnItem(1);
    assertEquals("ur", Locale.getDefault().getLanguage());
    // The picker must remain the same dialog across pause and resume.
    controller.pause().resume();
    assertSame(picker, ShadowAlertDialog.getLatestAlertDialog());

    fill(activity, "353871234567");
    click(activity, "Login");
    // Only the phone was filled, so values() marks the empty password field and no request is
    // sent.
    assertNotNull(fill(activity).get(1).getError());
    fill(activity, "353871234567", "wrong");
    click(activity, "Login");
    // A wrong password comes back as a failure whose message is toasted.
    waitFor(() -> ShadowToast.showedToast("Wrong phone number or password"));
    fill(activity, "353871234567", "secret2");
    click(activity, "Login");
    // The other pilot's login opens the profile screen and replaces the session pilot.
    assertEquals(ProfileActivity.class.getName(), started(activity).getComponent().getClassName());
    assertEquals("Sam Green", SessionHelper.getPilot().name);

    click(activity, "Forgot password?");
    assertEquals("Forgot password?", title(activity));
    fill(activity, PHONE);
    click(activity, "Send");
    waitFor(() -> DriverBackend.sms.containsKey(PHONE));
    // Back pops the forgot form, so the login title returns and the back button is hidden again.
    click(activity, "Back");
    assertEquals("Login", title(activity));
    assertFalse(activity.findViewById(R.id.tvBack).isShown());
  }

  @Test
  public void player() throws Exception {
    // Starts the player with a video id and accepts its dialog. It then marks the named package as
    // installed and returns RESULT_OK for the activity the player started; the view must then read
    // "Playing v42".
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPlayerActivity.class).putExtra("VIDEO_ID", "v42");
    MyPlayerActivity activity = Robolectric.buildActivity(MyPlayerActivity.class, intent).setup().get();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    shadowOf(activity.getPackageManager()).addPackage("com.google.android.youtube");
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
    assertEquals("Playing v42", text(activity, R.id.youtube_view));
  }

  static String rows(Activity activity) throws InterruptedException {
    // Waits until more than one touchable shows, taken as a sign that the list has rows.
    waitFor(() -> views(activity).size() > 1);
    // Joins the text of each list row with a trailing ";", for example "Lahore;Karachi;Dublin;".
    return views(activity).stream().filter(view -> view.getParent() instanceof ListView).map(view -> ((TextView) view).getText() + ";").collect(Collectors.joining());
  }

  @Test
  public void nearby() throws Exception {
    NearByActivity activity = start(NearByActivity.class);
    assertEquals("Lahore;Karachi;Dublin;", rows(activity));
    click(activity, "Lahore");
    assertEquals("Drivers near Lahore", title(activity));
    // Rows follow the driver_distance format, for example "Usman, 0.1 km".
    assertEquals("Usman, 0.1 km;Bilal, 3.6 km;", rows(activity));
    click(activity, "Back");
    assertEquals("Select Area", title(activity));
    click(activity, "Dublin");
    // Dublin has no drivers, so only the no-drivers row shows.
    assertEquals("No drivers nearby;", rows(activity));
  }

  @Test
  public void numberVerification() throws Exception {
    NumberVerificationActivity activity = start(NumberVerificationActivity.class);
    fill(activity, "923331112222");
    click(activity, "Next");
    waitFor(() -> "Enter Code".equals(title(activity)));
    // Keeps only the digits of the SMS text as the code.
    String code = DriverBackend.sms.get("923331112222").replaceAll("\\D", "");
    // Appending "0" makes the code wrong, which must toast "Wrong code".
    fill(activity, code + "0");
    click(activity, "Next");
    waitFor(() -> ShadowToast.showedToast("Wrong code"));
    fill(activity, code);
    click(activity, "Next");
    // The right code saves the number on the session pilot and finishes the screen.
    waitFor(activity::isFinishing);
    assertEquals("923331112222", SessionHelper.getPilot().phoneNo);
  }

  static AutoCompleteTextView search() throws InterruptedException {
    AutoCompleteTextView search = start(PlacesActivity.class).findViewById(R.id.autocomplete_places);
    search.setText("airport");
    waitFor(() -> search.getAdapter().getCount() == 1);
    return search;
  }

  @Test
  public void places() throws Exception {
    AutoCompleteTextView search = search();
    // Choosing the first prediction starts ConfirmDestinationActivity, which is then built from
    // that started intent.
    search.getOnItemClickListener().onItemClick(null, null, 0, 0);
    ConfirmDestinationActivity confirm = Robolectric.buildActivity(ConfirmDestinationActivity.class, started((Activity) search.getContext())).setup().get();
    assertEquals("Allama Iqbal Airport, Cantt, Lahore\n31.5216, 74.4036", text(confirm, R.id.tvAddress));
    click(confirm, "Confirm");
    assertEquals("74.4036", confirm.getSharedPreferences("session", 0).getString("lng", null));
    login("353871234567", "secret2");
    // A second pilot with city index 2 selected must still get exactly one prediction.
    SessionHelper.saveSelectedCity(2);
    search();
  }

  static void next(Activity activity, String title) {
    // The title stays on the same step when any field is empty.
    click(activity, "Next");
    assertEquals(title, title(activity));
  }

  @Test
  public void profile() throws Exception {
    ProfileActivity activity = start(ProfileActivity.class);
    waitFor(() -> activity.getSignUpSettings() != null);
    // Edit must unlock the name field; only the name is changed.
    click(activity, "Edit");
    fill(activity, "Ali Hassan");
    next(activity, "Vehicle Details");
    // Clearing the brand keeps the vehicle step open.
    fill(activity, "");
    next(activity, "Vehicle Details");
    fill(activity, "Suzuki");
    next(activity, "Documents");
    fill(activity, "DL-9", "VR-7");
    next(activity, "Bank Details");
    // Back returns to Documents, whose form kept its values because it is built only once, and
    // Next opens bank details again.
    activity.onBackPressed();
    next(activity, "Bank Details");
    fill(activity, "HBL", "0042");
    click(activity, "Next");
    assertTrue(activity.isFinishing());
    PilotData pilot = SessionHelper.getPilot();
    // Name, document and account come from the steps, while phone and excise flag come from the
    // session pilot.
    assertEquals("Ali Hassan VR-7 0042 923001234567 true",
        String.join(" ", pilot.name, pilot.documents.get("Vehicle registration"), pilot.accountNumber, pilot.phoneNo, "" + pilot.exciseVerified));
    MotorbikeActivity motorbike = start(MotorbikeActivity.class);
    assertEquals("Brand: Suzuki", text(motorbike, R.id.vehicleBrand));
    assertEquals("Excise: Verified", text(motorbike, R.id.exciseVerified));

    // The wrong current password toasts; then only the first field is refilled, so the new
    // password stays secret9.
    ProfileActivity other = start(ProfileActivity.class);
    click(other, "Change Password");
    fill(other, "wrong", "secret9");
    click(other, "Save");
    waitFor(() -> ShadowToast.showedToast("The current password is wrong"));
    fill(other, "secret1");
    click(other, "Save");
    // Success calls onBackPressed, which pops the form, and the wait ends when the header's right
    // button reads Edit.
    waitFor(() -> "Edit".equals(text(other, R.id.tvRight)));
    login(PHONE, "secret9");
  }
  /** Starts the app (see README); not a test, so run by name only. */
  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public static class Launcher {
    @Test
    public void launch() throws Exception {
      DriverBackend.start(8089);
      Activity activity = start(LoginActivity.class);
      // The system property "activity" names a class in ui.activities to show after logging in;
      // without it, the latest dialog is printed.
      String name = System.getProperty("activity");
      if (name == null) print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
      else {
        login(PHONE, "secret1");
        activity = start(Class.forName("com.telvolio.driver.ui.activities." + name).asSubclass(Activity.class));
      }
      // Gives background requests time to answer before the looper runs.
      Thread.sleep(500);
      idle();
      View screen = activity.getWindow().getDecorView();
      print(screen);
      Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.RGB_565);
      screen.draw(new Canvas(bitmap));
      // PNG ignores the quality argument, so 0 loses nothing.
      bitmap.compress(Bitmap.CompressFormat.PNG, 0, new FileOutputStream("target/screen.png"));
    }

    static void print(View view) {
      // Prints the text and hint of each shown TextView, depth first.
      if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText() + " " + ((TextView) view).getHint());
      for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
  }
}
