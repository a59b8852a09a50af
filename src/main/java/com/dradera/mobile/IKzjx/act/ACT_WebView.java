/*
 * Shows one web fragment under a title bar. startHere puts the title, a URL or HTML string, and a
 * flag saying which of the two it is into the intent. onCreate hands all of those extras to the
 * fragment as its arguments.
 */
package com.dradera.mobile.IKzjx.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dradera.mobile.IKzjx.R;
import com.dradera.mobile.IKzjx.fmt.FMT_WebView;
import com.dradera.mobile.IKzjx.widget.DraderaTitleView;

public class ACT_WebView extends FragmentActivity {

    public static void startHere(Fragment from, String title, String url, boolean isUrl) {
        // These extra keys must match the ones read in onCreate and by the fragment that gets the
        // extras.
        from.startActivity(new Intent(from.getActivity(), ACT_WebView.class)
                .putExtra("title", title).putExtra("intent_data", url).putExtra("is_url", isUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        ((DraderaTitleView) findViewById(R.id.web_title_view)).setText(getIntent().getStringExtra("title"));
        // Only on first creation: after a recreation the fragment manager restores the existing
        // fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new FMT_WebView();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.web_content, fragment).commit();
        }
    }
}
