package com.alderio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The host's part of the README's start command: starts the stand-in server and the launcher activity under
 * Robolectric, then plays the steps of the file named by -Dsteps (one a line: "tap ID", "type ID TEXT",
 * "pick ID ROW", "back", "wait"), printing after each the activity shown and its visible texts, and at the end
 * writes the screen to -Dshot (a PNG). Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {
    private final Deque<Activity> shown = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        standin.StandInServer.start();
        String launcher = System.getProperty("launcher", "com.alderio.android.ActivitySplash");
        shown.push(Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get());
        settle();
        print("start");
        String steps = System.getProperty("steps");
        List<String> lines = steps == null || steps.isEmpty() ? List.of() : Files.readAllLines(Paths.get(steps));
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            try {
                step(line.trim().split("\\s+", 3));
            } catch (RuntimeException e) {
                System.out.println("step failed: " + e);
            }
            settle();
            print(line.trim());
        }
        shot(System.getProperty("shot", "target/screen.png"));
    }

    private void step(String[] words) {
        switch (words[0]) {
            case "tap":
                find(words[1]).performClick();
                break;
            case "type":
                ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "pick":
                pick(find(words[1]), Integer.parseInt(words[2]));
                break;
            case "back":
                shown.peek().onBackPressed();
                break;
            case "wait":
                break;
            default:
                throw new IllegalArgumentException("unknown step " + words[0]);
        }
    }

    private void pick(View view, int row) {
        if (view instanceof Spinner) {
            ((Spinner) view).setSelection(row);
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
        } else if (view instanceof RecyclerView) {
            ((RecyclerView) view).findViewHolderForAdapterPosition(row).itemView.performClick();
        } else {
            throw new IllegalArgumentException("not a list: " + view);
        }
    }

    /** The view of that id name in the dialog on top, else in the activity shown. */
    private View find(String idName) {
        Activity activity = shown.peek();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = activity.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        return view;
    }

    /** Lets the app's work and its delayed steps run, follows the activities it starts and drops the ones it finishes. */
    private void settle() throws InterruptedException {
        for (int quiet = 0; quiet < 20; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(shown.peek()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    shown.push(Robolectric.buildActivity(type, next).setup().get());
                } catch (ClassNotFoundException e) {
                    System.out.println("not in the build: " + next.getComponent().getClassName());
                }
                quiet = 0;
                continue;
            }
            while (shown.size() > 1 && shown.peek().isFinishing()) {
                shown.pop();
                quiet = 0;
            }
            quiet++;
            Thread.sleep(100);
        }
    }

    private void print(String step) {
        Activity activity = shown.peek();
        StringBuilder out = new StringBuilder();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), out);
            out.append(" | dialog |");
        }
        texts(activity.getWindow().getDecorView(), out);
        System.out.println("== " + step + " -> " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("   " + out.toString().trim());
    }

    private void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(' ').append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void shot(String file) {
        try {
            View root = shown.peek().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("screen: " + file);
        } catch (Exception | LinkageError e) {
            System.out.println("no screen image: " + e);
        }
    }
}
