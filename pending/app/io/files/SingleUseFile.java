package app.io.files;

import java.io.File;

public final class SingleUseFile extends FileSource {

    /**
     * Public and never reset here; once true, takeFile returns null for good.
     */
    public boolean consumed;

    /** Hands out the file on the first call only; later calls return null. */
    @Override
    public final File takeFile() {
        if (consumed) return null;
        consumed = true;
        return file;
    }

    public SingleUseFile(File file) {
        super(file);
    }
}
