/*
 * Starts the app through AppTest.start, prints the title of each product row currently built as a
 * child view, and draws the whole window into a PNG under target. Rows scrolled out of view have
 * no child view, so they are not printed.
 */
package com.dradera.mobile.IKzjx;

import android.graphics.*;
import android.view.View;
import android.widget.*;

import com.dradera.mobile.IKzjx.act.ACT_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: ACT_Main on the API stand-in; prints the product rows, saves a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        ACT_Main act = com.dradera.mobile.IKzjx.fmt.AppTest.start();
        ListView list = act.findViewById(R.id.product_pull_listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.tv_pro_list_title);
            // Skips any child without a title view.
            if (title != null) {
                System.out.println(((TextView) title).getText());
            }
        }
        View screen = act.getWindow().getDecorView();
        // The bitmap matches the window's laid-out size. Native graphics mode makes the drawing
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
