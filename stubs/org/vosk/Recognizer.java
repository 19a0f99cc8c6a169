// Stand-in for Vosk (org.vosk.Recognizer): a recogniser over a model, limited to a grammar (a JSON
// array of phrases). It decodes no audio; it only keeps the grammar it was given.
package org.vosk;

import java.io.IOException;

public class Recognizer {
    public final String grammar;

    public Recognizer(Model model, float sampleRate, String grammar) throws IOException {
        this.grammar = grammar;
    }

    public void close() {}
}
