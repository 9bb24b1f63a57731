/*
 * Stand-in for the com.sun.image.codec.jpeg codec that was removed from the JDK.
 * Only what the printing library calls; the encoding is handed on to javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

    public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
        return new JPEGImageEncoder(out);
    }
}
