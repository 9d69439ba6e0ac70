// Stand-in for yzq's zxing scan screen (served only from JitPack; it needs a camera): started for
// a result, it hands back the scanned text in the extra "codedContent". Nothing can scan here, so
// it finishes at once: with RESULT_OK and that text when the starting intent already carries
// "codedContent", else with RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    private static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String content = intent != null ? intent.getStringExtra(CODED_CONTENT) : null;
        if (content != null) {
            Intent data = new Intent();
            data.putExtra(CODED_CONTENT, content);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
