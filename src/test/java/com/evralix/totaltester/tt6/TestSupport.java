package com.evralix.totaltester.tt6;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the Swing programs under Xvfb as a user would: answers their modal message and
 * confirmation dialogs, finds and clicks their buttons, and waits for windows.
 */
public final class TestSupport {

    /** Every message of a dialog answered so far. */
    public static final List<String> MESSAGES = Collections.synchronizedList(new ArrayList<String>());
    /** The option the next dialogs get: JOptionPane.YES_OPTION (also OK) or NO_OPTION. */
    public static volatile int answer = JOptionPane.YES_OPTION;
    private static Thread answerer;

    private TestSupport() {
    }

    /** Starts answering the programs' option-pane dialogs, on the event thread. */
    public static synchronized void answerDialogs() {
        if (answerer != null) {
            return;
        }
        answerer = new Thread(() -> {
            while (true) {
                SwingUtilities.invokeLater(() -> {
                    for (Window window : Window.getWindows()) {
                        if (window.isShowing()) {
                            for (JOptionPane pane : find(window, JOptionPane.class)) {
                                if (pane.getValue() == JOptionPane.UNINITIALIZED_VALUE || pane.getValue() == null) {
                                    MESSAGES.add(String.valueOf(pane.getMessage()));
                                    pane.setValue(answer);
                                }
                            }
                        }
                    }
                });
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        answerer.setDaemon(true);
        answerer.start();
    }

    /** Runs the call on the event thread and returns its result. */
    public static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> failure = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    public static void onEdt(Runnable run) throws Exception {
        SwingUtilities.invokeAndWait(run);
    }

    /**
     * Waits up to thirty seconds for the condition, checked on the event thread; the first database
     * conversion in a cold JVM takes most of ten on a busy machine.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!onEdt(() -> condition.getAsBoolean())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    /** The components of the type below the container, itself included. */
    public static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    /** The showing windows of the type. */
    public static <T> List<T> showing(Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && type.isInstance(window)) {
                found.add(type.cast(window));
            }
        }
        return found;
    }

    /** Waits for a showing window of the type and returns it. */
    public static <T> T window(Class<T> type) throws Exception {
        waitFor(type.getSimpleName(), () -> !showing(type).isEmpty());
        return onEdt(() -> showing(type).get(0));
    }

    /** The showing, enabled button with the text or of the type. */
    public static AbstractButton button(Object textOrType) {
        for (Window window : Window.getWindows()) {
            if (window.isShowing()) {
                for (AbstractButton button : find(window, AbstractButton.class)) {
                    boolean match = (textOrType instanceof Class) ? ((Class<?>) textOrType).isInstance(button)
                            : textOrType.equals(button.getText());
                    if (match && button.isShowing()) {
                        return button;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Clicks the button later on the event thread, since a click may open a modal dialog, and
     * waits until the click has run or that dialog is up.
     */
    public static void click(Object textOrType) throws Exception {
        if (!(textOrType instanceof AbstractButton)) {
            waitFor("button " + textOrType, () -> button(textOrType) != null && button(textOrType).isEnabled());
        }
        AbstractButton button = (textOrType instanceof AbstractButton) ? (AbstractButton) textOrType
                : onEdt(() -> button(textOrType));
        SwingUtilities.invokeLater(button::doClick);
        Thread.sleep(300);
        onEdt(() -> { });
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) throws Exception {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(target instanceof Class ? null : target);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static void setField(Object target, String name, Object value) throws Exception {
        Class<?> type = target.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
