// Stand-in for ARouter (com.alibaba:arouter-api, which needs the old support library and generated route tables).
// Routes come from the @Route annotations themselves: init(app) reads the app's own class list once (the .class
// files of the directory or jar this class was loaded from, which the app's classes share, as under Robolectric;
// or the dex entries of the installed package on a device), keeps the classes that carry @Route, and maps each
// path to its class.
// navigation() starts an activity, or returns a new fragment or the single provider instance for the path.
// inject(target) fills @Autowired fields: providers by route path (or by type), other fields from the
// activity's intent extras or the fragment's arguments.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final byte[] ROUTE_DESCRIPTOR =
            "Lcom/alibaba/android/arouter/facade/annotation/Route;".getBytes(StandardCharsets.UTF_8);
    private static final ARouter INSTANCE = new ARouter();

    private static Context appContext;
    private static Map<String, Class<?>> routes;
    private final Map<Class<?>, IProvider> providers = new HashMap<>();

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Application application) {
        if (appContext != application) {
            // A new application (a new process, or a new test) gets new provider instances.
            synchronized (INSTANCE) {
                INSTANCE.providers.clear();
            }
        }
        appContext = application;
        if (routes == null) {
            routes = findRoutes(application);
            Log.i(TAG, "routes: " + routes.keySet());
        }
    }

    /**
     * Unlike ARouter, which throws when a path is empty or does not start with '/', no path is
     * checked here. A path with no route only shows up later, in navigation.
     */
    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Object navigation(Context context, Postcard postcard) {
        Class<?> target = routes == null ? null : routes.get(postcard.getPath());
        if (target == null) {
            // ARouter at this point calls the lost callback or its degrade service, and in debug
            // it shows a toast. Here only a warning is logged before null is returned.
            Log.w(TAG, "There is no route matched: " + postcard.getPath());
            return null;
        }
        Context ctx = context != null ? context : appContext;
        try {
            if (Activity.class.isAssignableFrom(target)) {
                Intent intent = new Intent(ctx, target).putExtras(postcard.getExtras());
                if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                return null;
            }
            if (IProvider.class.isAssignableFrom(target)) {
                return provider(target);
            }
            // ARouter returns null for route types other than activity, provider and fragment.
            // Here any other target is built with its no-argument constructor and returned, and
            // only androidx fragments get the extras as arguments.
            Object instance = target.getDeclaredConstructor().newInstance();
            if (instance instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) instance).setArguments(postcard.getExtras());
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the route target of " + postcard.getPath(), e);
        }
    }

    private synchronized IProvider provider(Class<?> type) throws ReflectiveOperationException {
        IProvider provider = providers.get(type);
        if (provider == null) {
            provider = (IProvider) type.getDeclaredConstructor().newInstance();
            providers.put(type, provider);
            provider.init(appContext);
        }
        return provider;
    }

    public void inject(Object target) {
        Bundle extras = null;
        if (target instanceof Activity) {
            Intent intent = ((Activity) target).getIntent();
            extras = intent == null ? null : intent.getExtras();
        } else if (target instanceof androidx.fragment.app.Fragment) {
            extras = ((androidx.fragment.app.Fragment) target).getArguments();
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Autowired autowired = field.getAnnotation(Autowired.class);
                if (autowired == null) continue;
                // Unlike ARouter's generated injectors, private and static fields are set here
                // too, and the required flag is never checked. A missing value simply leaves the
                // field as it was.
                String name = autowired.name().isEmpty() ? field.getName() : autowired.name();
                Object value;
                if (IProvider.class.isAssignableFrom(field.getType())) {
                    value = name.startsWith("/") ? build(name).navigation() : providerOfType(field.getType());
                } else {
                    // Values are taken from the bundle as they are. ARouter's injector reads typed
                    // extras and parses object fields with its serialization service, so here a
                    // value whose type does not fit the field makes Field.set throw.
                    value = extras == null ? null : extras.get(name);
                }
                if (value == null) continue;
                try {
                    field.setAccessible(true);
                    field.set(Modifier.isStatic(field.getModifiers()) ? null : target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot set " + field, e);
                }
            }
        }
    }

    private Object providerOfType(Class<?> type) {
        if (routes == null) return null;
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            // The first provider class assignable to the type, in hash-map order, is used. ARouter
            // instead looks the exact interface name up in its generated provider index.
            if (type.isAssignableFrom(route.getValue())) return build(route.getKey()).navigation();
        }
        return null;
    }

    private static Map<String, Class<?>> findRoutes(Application app) {
        Map<String, Class<?>> found = new HashMap<>();
        ClassLoader loader = app.getClass().getClassLoader();
        for (String name : classNames(app)) {
            try {
                Class<?> c = Class.forName(name, false, loader);
                Route route = c.getAnnotation(Route.class);
                if (route != null) found.put(route.path(), c);
            } catch (Throwable e) {
                Log.w(TAG, "skipped " + name + ": " + e);
            }
        }
        return found;
    }

    /** Names of the app's classes that carry @Route (read from the class files beside this one, or the app's dex). */
    private static List<String> classNames(Application app) {
        List<String> names = new ArrayList<>();
        String self = ARouter.class.getName().replace('.', '/') + ".class";
        URL url = ARouter.class.getClassLoader().getResource(self);
        try {
            if (url != null && "file".equals(url.getProtocol())) {
                String path = new File(url.toURI()).getPath();
                File root = new File(path.substring(0, path.length() - self.length()));
                scanDirectory(root, root.getPath().length() + 1, names);
                return names;
            }
            if (url != null && "jar".equals(url.getProtocol())) {
                String file = url.getPath().substring(0, url.getPath().indexOf("!/"));
                try (JarFile jar = new JarFile(new File(new URL(file).toURI()))) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        JarEntry entry = e.nextElement();
                        if (entry.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                if (hasRoute(readAll(in))) names.add(className(entry.getName()));
                            }
                        }
                    }
                }
                return names;
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read the app's classes", e);
            return names;
        }
        // On a device the classes are in the package's dex file.
        try {
            @SuppressWarnings("deprecation")
            dalvik.system.DexFile dex = new dalvik.system.DexFile(app.getPackageCodePath());
            for (Enumeration<String> e = dex.entries(); e.hasMoreElements(); ) {
                String name = e.nextElement();
                if (name.startsWith("com.dalrarix.")) names.add(name);
            }
        } catch (Throwable e) {
            Log.e(TAG, "cannot list the app's classes", e);
        }
        return names;
    }

    private static void scanDirectory(File dir, int prefix, List<String> names) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                scanDirectory(f, prefix, names);
            } else if (f.getName().endsWith(".class") && hasRoute(Files.readAllBytes(f.toPath()))) {
                names.add(className(f.getPath().substring(prefix)));
            }
        }
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.').replace(File.separatorChar, '.');
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static boolean hasRoute(byte[] bytes) {
        outer:
        for (int i = 0; i <= bytes.length - ROUTE_DESCRIPTOR.length; i++) {
            for (int j = 0; j < ROUTE_DESCRIPTOR.length; j++) {
                if (bytes[i + j] != ROUTE_DESCRIPTOR[j]) continue outer;
            }
            return true;
        }
        return false;
    }
}
