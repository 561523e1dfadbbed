package ir.oilca.app;

import android.view.Gravity;
import android.view.View;

import org.junit.Test;

import activity.MainActivity;
import activity.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void splashLeadsRegisteredManagerToMainScreen() throws Exception {
        signIn();
        SplashActivity splash = startApp();
        MainActivity main = next(splash, MainActivity.class);
        waitFor(() -> main.mostSoldLoaded && main.yourSeenLoaded);
        assertEquals(View.VISIBLE, main.findViewById(R.id.grpMostSell).getVisibility());
        assertTrue(main.mostSoldRecycler.getAdapter().getItemCount() >= 3);
        main.drawer.getDrawerLayout().openDrawer(Gravity.RIGHT, false);
        waitFor(() -> main.drawer.isDrawerOpen());
        String drawer = String.join("|", texts(main.drawer.getSlider()));
        assertTrue(drawer, drawer.contains(MyApp.manager.Name + " " + MyApp.manager.Family));
    }
}
