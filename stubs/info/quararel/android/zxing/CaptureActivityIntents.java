// Stand-in for the zxing capture module's CaptureActivityIntents: puts the prompt into the intent.
package info.quararel.android.zxing;

import android.content.Intent;

public final class CaptureActivityIntents {
    public static void setPromptMessage(Intent intent, String message) {
        intent.putExtra("PROMPT_MESSAGE", message);
    }
}
