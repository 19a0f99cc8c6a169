// Stand-in for Vosk (org.vosk.Model): a speech model loaded from its folder. No model can be
// fetched here and the served desktop build has no Arm library; this one loads nothing.
package org.vosk;

import java.io.File;
import java.io.IOException;

public class Model {
    public Model(String path) throws IOException {
        if (!new File(path).isDirectory()) throw new IOException("Failed to create a model");
    }

    public void close() {}
}
