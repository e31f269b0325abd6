/*
 * Inflates the splash layout with Robolectric under the app theme and checks, with ButterKnife's
 * own lookup helper, that the two ids its binding needs exist as the expected view types.
 */
package com.obverex.infinytrade;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivevan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources built by aapt inflate, and hold the views the ButterKnife bindings look up. */
@RunWith(RobolectricTestRunner.class)
public class LayoutResourcesTest {

    @Test
    public void splashLayoutHoldsTheViewsItsBindingFinds() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(app).inflate(R.layout.activity_splash, null);
        // the lookups of SplashActivity_ViewBinding
        assertNotNull(Utils.findRequiredViewAsType(root, R.id.iv_splash_bg, "field 'imageView'", ImageView.class));
        assertNotNull(Utils.findRequiredViewAsType(root, R.id.tv_splash_tip, "field 'tvTip'", TextView.class));
    }
}
