package com.telvolio.driver;

import android.app.Activity;
import android.graphics.*;
import android.view.*;
import android.widget.TextView;
import backend.DriverBackend;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as the README says. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
  @Test
  public void start() throws Exception {
    DriverBackend.start(8089);
    Activity activity = DriverAppTest.start(com.telvolio.driver.ui.activities.LoginActivity.class);
    String phone = System.getProperty("phone");
    if (phone == null) print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    else {
      DriverAppTest.login(phone, System.getProperty("password"));
      activity = DriverAppTest.start(Class.forName("com.telvolio.driver.ui.activities." + System.getProperty("activity", "ProfileActivity")).asSubclass(Activity.class));
    }
    Thread.sleep(500);
    DriverAppTest.idle();
    View screen = activity.getWindow().getDecorView();
    print(screen);
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.RGB_565);
    screen.draw(new Canvas(bitmap));
    bitmap.compress(Bitmap.CompressFormat.PNG, 0, new FileOutputStream("target/screen.png"));
  }

  static void print(View view) {
    if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText() + " " + ((TextView) view).getHint());
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
  }
}
