/*
 * Holds a TextToSpeech engine and a ready flag, which InitListener sets from the engine's init
 * status.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

public final class SpeechEngineHolder {
    private final ModuleAppContext appContext;
    /**
     * Stays null until it is assigned, since the constructor leaves it unset.
     */
    public TextToSpeech textToSpeech;
    /** Set once the engine reports a successful setup. */
    public boolean ready;

    public SpeechEngineHolder(ModuleAppContext appContext) {
        this.appContext = appContext;
    }

    public final ModuleAppContext getAppContext() {
        return this.appContext;
    }
}
