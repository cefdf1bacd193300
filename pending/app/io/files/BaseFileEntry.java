/*
 * Abstract FileSource subclass whose only behavior is forwarding its file to the superclass
 * constructor.
 */
package app.io.files;

import java.io.File;

public abstract class BaseFileEntry extends FileSource {

    public BaseFileEntry(File file) {
        super(file);
    }
}
