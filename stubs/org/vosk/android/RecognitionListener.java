// Stand-in for Vosk's Android library (org.vosk.android.RecognitionListener): receives what the
// listening service recognises, as Vosk's JSON ({"text" : "..."}).
package org.vosk.android;

public interface RecognitionListener {
    void onPartialResult(String hypothesis);

    void onResult(String hypothesis);

    void onFinalResult(String hypothesis);

    void onError(Exception exception);

    void onTimeout();
}
