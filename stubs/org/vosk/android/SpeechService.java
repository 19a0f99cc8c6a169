// Stand-in for Vosk's Android library (org.vosk.android.SpeechService): listens to the microphone
// through a recogniser. It records and decodes nothing: a phrase reaches the listener only through
// hear(), which a test or the example calls as a microphone would.
package org.vosk.android;

import java.io.IOException;
import org.json.JSONObject;
import org.vosk.Recognizer;

public class SpeechService {
    /** The service created last, for hear(). */
    public static SpeechService last;

    public final Recognizer recognizer;
    private RecognitionListener listener;
    private boolean paused;

    public SpeechService(Recognizer recognizer, float sampleRate) throws IOException {
        this.recognizer = recognizer;
        last = this;
    }

    public boolean startListening(RecognitionListener listener) {
        this.listener = listener;
        return true;
    }

    public void setPause(boolean paused) {
        this.paused = paused;
    }

    public boolean stop() {
        listener = null;
        return true;
    }

    public void shutdown() {}

    /** A phrase heard: reaches the listener while listening and not paused. */
    public void hear(String text) {
        if (listener != null && !paused) listener.onResult("{\"text\" : " + JSONObject.quote(text) + "}");
    }
}
