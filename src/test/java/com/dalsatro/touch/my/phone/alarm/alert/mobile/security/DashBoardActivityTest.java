/*
 * Robolectric tests of the dashboard. They launch the app as the launcher would and save a picture
 * of the screen. They list images from the cache folder named by the foldername setting, clear the
 * app's data, and show a tapped image alone until Back. The images are real PNG files written by
 * each test, so the adapter loads actual files.
 */
package com.dalsatro.touch.my.phone.alarm.alert.mobile.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Activites.DashBoardActivity;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.DbHelper.SharedHelper;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Fragments.SettingFragment;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Fragments.showAllimages;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Fragments.showimages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    /** The README's start command: launches the app as its launcher icon does and writes target/screen.png. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launch intent tests the manifest's launcher entry instead of naming the
        // dashboard class directly.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        AppCompatActivity activity = Robolectric
                .buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(AppCompatActivity.class), launch)
                .setup().get();
        // Runs pending main-thread work, such as the fragment commit, before the container is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingFragment);

        View root = activity.getWindow().getDecorView();
        // The decor view takes the screen size set by the qualifiers: 360 × 640 dp at xhdpi's two
        // pixels per dp.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target folder must already exist, or
        // opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Opens the Images screen with two images saved in the cache folder named by "foldername". */
    private static RecyclerView openImages(DashBoardActivity activity) throws Exception {
        // The setting names a folder inside the cache directory, and this helper creates that
        // folder.
        SharedHelper.putKey(activity, "foldername", "pictures");
        File folder = new File(activity.getCacheDir(), "pictures");
        folder.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // Two blank 8 × 8 PNGs are enough to give the list items it can load.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        activity.findViewById(R.id.imagesButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.recyclerimages);
    }

    @Test
    public void savedImagesAreListed() throws Exception {
        DashBoardActivity activity = SettingFragmentTest.openDashBoard(null);
        activity.findViewById(R.id.imagesButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Before any image folder exists, the images button shows a toast instead of a list.
        assertEquals("No images to show", ShadowToast.getTextOfLatestToast());

        RecyclerView list = openImages(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // Both items are laid out as child views, not only counted by the adapter.
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void clearDeletesAppDataButLib() throws Exception {
        DashBoardActivity activity = SettingFragmentTest.openDashBoard(null);
        RecyclerView list = openImages(activity);
        // The cache folder's parent is the app's data folder.
        File data = activity.getCacheDir().getParentFile();
        // A lib folder is made in the data folder. After the clear it is expected to be the only
        // entry left, with files and cache gone.
        assertTrue(new File(data, "lib").mkdir());
        assertTrue(new File(activity.getFilesDir(), "kept.txt").createNewFile());
        activity.findViewById(R.id.clear_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"lib"}, data.list());
        // The list already on screen also empties.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void tappedImageIsShownAloneUntilBack() throws Exception {
        // The controller is kept so the activity can be recreated later.
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
        DashBoardActivity activity = controller.get();
        // Taps the second image, at position 1.
        openImages(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof showimages);
        assertNotNull(((ImageView) activity.findViewById(R.id.showImage)).getDrawable());

        // A rotation recreates the screen, which still shows the image.
        activity = controller.recreate().get();
        // The recreated activity still shows a drawable in the image view.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) activity.findViewById(R.id.showImage)).getDrawable());

        // Back pops the transaction that the adapter added to the back stack, so the list returns.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof showAllimages);
    }
}
