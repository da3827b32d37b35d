/*
 * Tests how MainDispatcherLoader picks the main-thread dispatcher. Each dispatch call loads the
 * coroutines, dispatchers, props and collections classes afresh in a child class loader, so the
 * static mainDispatcher is worked out again. It points that loader's resource lookup at a temp
 * file naming the nested factories given. The task records the looper it ran on, which shows
 * whether the chosen dispatcher posted to the main looper, ran the task at once, or dropped it.
 */
package coroutines.loader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import dispatchers.MainDispatcher;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainDispatcherLoaderTest {

    /**
     * Priority 1, with a dispatcher that drops every task and no hint for errors.
     */
    public static class Low implements MainDispatcherFactory {
        public int getLoadPriority() { return 1; }
        public MainDispatcher createDispatcher(List f) { return r -> { }; }
        public String hintOnError() { return null; }
    }

    /**
     * Priority 3, with a dispatcher that runs the task at once on the calling thread, so ran fills
     * without idling the looper.
     */
    public static class High extends Low {
        public int getLoadPriority() { return 3; }
        public MainDispatcher createDispatcher(List f) { return Runnable::run; }
    }

    /**
     * Priority 2, with a factory that throws; its hint should reach the error message.
     */
    public static class Failing extends Low {
        public int getLoadPriority() { return 2; }
        public MainDispatcher createDispatcher(List f) { throw new UnsupportedOperationException("boom"); }
        public String hintOnError() { return "hint"; }
    }

    private final List<Looper> ran = new ArrayList<>();
    /**
     * Records the looper of the thread it runs on, which is the main looper when the task was
     * posted there.
     */
    private final Runnable task = () -> ran.add(Looper.myLooper());

    /** Dispatches task by a fresh MainDispatcherLoader via ServiceLoader (null: src/main's). */
    private void dispatch(String factories) throws Throwable {
        ClassLoader parent = getClass().getClassLoader();
        File file = File.createTempFile("services", null);
        file.deleteOnExit();
        // Each simple name becomes a nested binary name, e.g. "High" becomes
        // coroutines.loader.MainDispatcherLoaderTest$High, since $0 is the whole match and \$ a
        // literal dollar. An empty string stays empty, giving a services file with no factories.
        String names = factories == null ? "" : factories.replaceAll("\\w+", getClass().getName() + "\\$$0");
        Files.writeString(file.toPath(), names);
        var loader = new ClassLoader(parent) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Only classes in these packages, the nested factories included, are defined again
                // from the parent's class bytes and so get fresh statics. All others come from the
                // parent.
                if (!name.matches("(coroutines|dispatchers|props|collections)\\..*")) {
                    return super.loadClass(name, resolve);
                }
                // A class already defined by this loader is reused, because defining the same name
                // twice throws LinkageError.
                Class<?> c = findLoadedClass(name);
                if (c != null) return c;
                try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                    // A missing class file gives a null stream and so a NullPointerException,
                    // which the catch below turns into ClassNotFoundException.
                    byte[] b = in.readAllBytes();
                    return defineClass(name, b, 0, b.length);
                } catch (Exception e) {
                    throw new ClassNotFoundException(name, e);
                }
            }

            public Enumeration<URL> getResources(String name) throws IOException {
                // With factories given, every resource lookup answers with the temp file, so only
                // the listed names are found. Null keeps the parent's real service files.
                return factories == null ? super.getResources(name)
                        : Collections.enumeration(List.of(file.toURI().toURL()));
            }
        };
        String key = "kotlinx.coroutines.fast.service.loader";
        // The property is cleared in finally so later tests run with its default.
        System.setProperty(key, "false");
        try {
            // Class.forName with initialize true runs the static setup inside the child loader.
            // Reflection is needed because those classes differ from the ones this test was
            // compiled against.
            Object d = Class.forName(MainDispatcherLoader.class.getName(), true, loader)
                    .getField("mainDispatcher").get(null);
            // dispatch is looked up on the child's MainDispatcher, because the parent's interface
            // is a different class there.
            loader.loadClass(MainDispatcher.class.getName()).getMethod("dispatch", Runnable.class).invoke(d, task);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so tests see what dispatch itself threw.
            throw e.getCause();
        } finally {
            System.clearProperty(key);
        }
    }

    private void assertRanOnMainLooper() {
        // Nothing has run before the looper is idled, which shows the dispatcher posted the task
        // rather than running it.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Looper.getMainLooper()), ran);
    }

    @Test
    public void runsTaskOnMainLooper() {
        MainDispatcherLoader.mainDispatcher.dispatch(task);
        assertRanOnMainLooper();
    }

    @Test
    public void serviceLoaderRunsTaskOnMainLooper() throws Throwable {
        dispatch(null);
        assertRanOnMainLooper();
    }

    @Test
    public void highestPriorityWins() throws Throwable {
        dispatch("Low\nHigh\nFailing");
        // Exactly one entry, with no idling, shows that High (priority 3) ran the task directly,
        // ahead of Failing at 2 and Low at 1.
        assertEquals(1, ran.size());
    }

    @Test
    public void failingFactoryGivesErrorWithHint() {
        // With Failing the highest, its exception becomes the cause and its hint is part of the
        // message.
        var e = assertThrows(IllegalStateException.class, () -> dispatch("Low\nFailing"));
        assertEquals("boom", e.getCause().getMessage());
        assertTrue(e.getMessage().contains("hint"));
    }

    @Test
    public void noFactoryGivesError() {
        // An empty list has no factory exception to pass on, so the error has no cause.
        assertNull(assertThrows(IllegalStateException.class, () -> dispatch("")).getCause());
    }
}
