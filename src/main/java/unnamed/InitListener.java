/*
 * Receives the text-to-speech engine's setup result and records on its SpeechEngineHolder whether
 * setup succeeded.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

public final class InitListener implements TextToSpeech.OnInitListener {
    public final SpeechEngineHolder holder;

    public InitListener(SpeechEngineHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onInit(int status) {
        // This assigns rather than sets once, so a later non-SUCCESS status turns ready back to
        // false.
        this.holder.ready = status == TextToSpeech.SUCCESS;
    }
}
