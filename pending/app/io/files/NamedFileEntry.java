/*
 * Final FileTransferException subclass whose constructor passes its two files and its string
 * straight to the superclass, in the same order.
 */
package app.io.files;

import app.io.FileTransferException;

import java.io.File;

public final class NamedFileEntry extends FileTransferException {

    public NamedFileEntry(final File fd_uid, final File fd_gid, final String fd_neg) {
        super(fd_uid, fd_gid, fd_neg);
    }
}
