// Stand-in for the phone that runs the app: starts the stand-in server and, under Robolectric,
// MainActivity; prints the texts its screen shows and writes a PNG of it under target/. Then it
// signs in as a user of the stand-in's data (-Duser= and -Dpassword= choose another) and does the
// same for the menu that follows.
// Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.rworld.MainActivity;
import com.norvivel.rmcl3.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("Stand-in server at " + StandInServer.startForApp());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		show(activity.getWindow().getDecorView(), "start-signin");

		((EditText) activity.findViewById(R.id.user_name)).setText(System.getProperty("user", "ravi"));
		((EditText) activity.findViewById(R.id.password)).setText(System.getProperty("password", "ravi123"));
		activity.findViewById(R.id.sign_in).performClick();
		TextView message = (TextView) activity.findViewById(R.id.login_message);
		for (int i = 0; i < 400 && message.getText().length() == 0
				&& activity.findViewById(R.id.menu).getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		show(activity.getWindow().getDecorView(), "start-menu");
	}

	private static void show(View root, String name) throws Exception {
		System.out.println("--- " + name + " ---");
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target", name + ".png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("(screen written to " + png + ")");
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				System.out.println("[" + view.getClass().getSimpleName() + "] " + shown);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
