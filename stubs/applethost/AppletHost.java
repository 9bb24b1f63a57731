/*
 * Plain stand-in for the applet's host (a browser's applet plug-in, which is gone): it creates
 * AppletMain, gives it an AppletStub whose code base is the folder named on the command line (the
 * working folder by default) and whose parameters come from NAME=value arguments (SUITE,
 * PROPERTYFILE; PROPERTYFILE defaults to data/suites.properties), calls init() and start(), and
 * shows it in a window.
 */
package applethost;

import com.evralix.totaltester.tt6.totaltestergui.AppletMain;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

public class AppletHost {

    public static void main(String[] args) throws Exception {
        File folder = new File(".");
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("PROPERTYFILE", "data/suites.properties");
        for (String arg : args) {
            int equals = arg.indexOf('=');
            if (equals > 0) {
                parameters.put(arg.substring(0, equals), arg.substring(equals + 1));
            } else {
                folder = new File(arg);
            }
        }
        final URL codeBase = folder.getCanonicalFile().toURI().toURL();

        AppletMain applet = new AppletMain();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return codeBase; }
            public URL getCodeBase() { return codeBase; }
            public String getParameter(String name) { return parameters.get(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.init();
        applet.start();

        JFrame frame = new JFrame("Applet host");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        frame.setSize(320, 120);
        frame.setVisible(true);
    }
}
