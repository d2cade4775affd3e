/*
 * Stand-in for the SDK's start screen (the SDK is not served):
 * a plain screen whose text says what it stands for.
 */
package co.telnofen.bxsdkdemo.ui.start;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Stand-in for the SDK's start screen");
        setContentView(text);
    }
}
