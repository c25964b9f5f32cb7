package com.alderio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's part of the README's start command: starts the stand-in server and the launcher activity (with the
 * string extras of -Dextras, "Key=Value;Key2=Value2") under Robolectric, then plays the steps of the file named by
 * -Dsteps (one a line, see the README's Start section), printing after each the activity shown, its showing
 * dialogs and visible texts and the new toasts, and at the end writes the screen to -Dshot (a PNG). Screens are
 * kept as a stack: the one below a new screen is paused and stopped, and comes back (restarted, its result, resumed)
 * when the top one finishes. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {
    private final Deque<ActivityController<? extends Activity>> shown = new ArrayDeque<>();
    /** The request code each shown screen was started for (-1: no result wanted). */
    private final Map<Activity, Integer> requests = new HashMap<>();
    /** The activity outside the app (a file or image chooser, Google sign-in) the screen started for a result, still open. */
    private ShadowActivity.IntentForResult outside;
    private NetworkInfo network;
    private int toasts;
    /** The text of the page the last web step played, printed after its screen. */
    private String page;
    /** What the app and the driver print during a step, held to follow the step's header on the console. */
    private final ByteArrayOutputStream stepOutput = new ByteArrayOutputStream();
    private final PrintStream console = System.out;

    @Test
    public void run() throws Exception {
        System.setOut(new PrintStream(stepOutput, true));
        standin.StandInServer.start();
        Class<? extends Activity> launcher = Class.forName(System.getProperty("launcher", "com.alderio.android.ActivitySplash")).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), launcher);
        for (String extra : System.getProperty("extras", "").split(";")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        network = connectivity().getActiveNetworkInfo();
        shown.push(Robolectric.buildActivity(launcher, intent).setup());
        settle();
        print("start");
        String steps = System.getProperty("steps");
        List<String> lines = steps == null || steps.isEmpty() ? List.of() : Files.readAllLines(Paths.get(steps));
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            try {
                step(line.trim().split("\\s+", line.trim().startsWith("type ") ? 3 : line.trim().startsWith("typein ") ? 5 : 0));
            } catch (Exception e) {
                System.out.println("step failed: " + e);
            }
            settle();
            print(line.trim());
        }
        shot(System.getProperty("shot", "target/screen.png"));
    }

    /** Gives the console back, with what was printed after the last header (the screen's file, or a failed run's last step). */
    @After
    public void restoreConsole() {
        System.setOut(console);
        console.print(stepOutput);
    }

    private Activity top() {
        return shown.peek().get();
    }

    private void step(String[] words) throws Exception {
        switch (words[0]) {
            case "tap":
                tap(find(null, words[1]), words[1]);
                break;
            case "type":
                ((TextView) find(null, words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "typein":
                ((TextView) shownViews(row(find(null, words[1]), Integer.parseInt(words[2]))).stream().filter(view -> view instanceof EditText).skip(Integer.parseInt(words[3]))
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("no text field " + words[3]))).setText(words.length > 4 ? words[4] : "");
                break;
            case "pick":
                pick(find(null, words[1]), Integer.parseInt(words[2]));
                break;
            case "tapin":
                tap(find(row(find(null, words[1]), Integer.parseInt(words[2])), words[3]), words[3]);
                break;
            case "menu":
                menu(words[1]);
                break;
            case "date":
                date(LocalDate.parse(words[1]));
                break;
            case "choose":
                choose((AutoCompleteTextView) find(null, words[1]), Integer.parseInt(words[2]));
                break;
            case "grant":
                ShadowActivity.PermissionsRequest asked = Objects.requireNonNull(shadowOf(top()).getLastRequestedPermission(), "no permission asked");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                break;
            case "attach":
                Intent file = new Intent().setData(Uri.fromFile(new File(words[1]).getAbsoluteFile()));
                shadowOf(top()).callOnActivityResult(Objects.requireNonNull(outside, "no chooser open").requestCode, Activity.RESULT_OK, file);
                outside = null;
                break;
            case "web":
                web((WebView) shownViews(null).stream().filter(v -> v instanceof WebView).findFirst().orElseThrow());
                break;
            case "network":
                shadowOf(connectivity()).setActiveNetworkInfo(words[1].equals("on") ? network : null);
                shadowOf(connectivity()).setDefaultNetworkActive(words[1].equals("on"));
                break;
            case "back":
                if (outside != null) {
                    shadowOf(top()).callOnActivityResult(outside.requestCode, Activity.RESULT_CANCELED, null);
                    outside = null;
                } else if (!dialogs().isEmpty()) {
                    dialogs().get(0).onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                break;
            default:
                throw new IllegalArgumentException("unknown step " + words[0]);
        }
    }

    /**
     * A tap on a view that is not clickable goes to its nearest clickable parent, or the list row it is in, as a touch
     * does; a view with no width or height on screen can't be touched.
     */
    private void tap(View view, String name) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalArgumentException(name + " has no size on screen");
        }
        for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            if (target.isClickable()) {
                target.performClick();
                return;
            } else if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int row = list.getPositionForView(target);
                list.performItemClick(target, row, list.getItemIdAtPosition(row));
                return;
            }
        }
        view.performClick();
    }

    private void pick(View view, int row) {
        if (view instanceof Spinner) {
            ((Spinner) view).setSelection(row);
        } else if (view instanceof ViewPager) {
            ((ViewPager) view).setCurrentItem(row);
        } else if (view instanceof TabLayout) {
            ((TabLayout) view).getTabAt(row).select();
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            if (list.getAdapter() instanceof ListAdapter && !((ListAdapter) list.getAdapter()).isEnabled(row)) {
                throw new IllegalArgumentException("row " + row + " is disabled");
            }
            list.performItemClick(row(list, row), row, list.getItemIdAtPosition(row));
        } else if (view instanceof RecyclerView) {
            row(view, row).performClick();
        } else {
            throw new IllegalArgumentException("not a list: " + view);
        }
    }

    /** The view of row ROW of a list or recycler (for an ExpandableListView the flat position), scrolled to first. */
    private View row(View list, int row) {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(row);
        } else if (row < ((AdapterView<?>) list).getFirstVisiblePosition() || row > ((AdapterView<?>) list).getLastVisiblePosition()) {
            ((AdapterView<?>) list).setSelection(row);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View view = list instanceof RecyclerView ? Optional.ofNullable(((RecyclerView) list).findViewHolderForAdapterPosition(row)).map(holder -> holder.itemView).orElse(null)
                : ((AdapterView<?>) list).getChildAt(row - ((AdapterView<?>) list).getFirstVisiblePosition());
        if (view == null) {
            throw new IllegalArgumentException("no row " + row);
        }
        return view;
    }

    /** An options-menu item of the screen or its fragments, or a NavigationView item; "home" is the toolbar's up button. */
    private void menu(String name) {
        int id = name.equals("home") ? android.R.id.home : id(name);
        for (View view : shownViews(null)) {
            if (view instanceof NavigationView && ((NavigationView) view).getMenu().findItem(id) != null) {
                ((NavigationView) view).getMenu().performIdentifierAction(id, 0);
                return;
            } else if (view instanceof Toolbar && id == android.R.id.home && ((Toolbar) view).getNavigationIcon() != null) {
                ((View) ReflectionHelpers.getField(view, "mNavButtonView")).performClick();
                return;
            } else if (view instanceof Toolbar && ((Toolbar) view).getMenu().findItem(id) != null) {
                ((Toolbar) view).getMenu().performIdentifierAction(id, 0);
                return;
            }
        }
        if (!shadowOf(top()).clickMenuItem(id)) {
            throw new IllegalArgumentException("menu item not handled: " + name);
        }
    }

    /** Sets the date picker dialog that is showing (the framework's or the material one) and presses its OK. */
    private void date(LocalDate date) {
        for (Dialog dialog : dialogs()) {
            if (dialog instanceof DatePickerDialog) {
                DatePicker picker = ((DatePickerDialog) dialog).getDatePicker();
                if (date.isBefore(LocalDate.ofInstant(Instant.ofEpochMilli(picker.getMinDate()), ZoneId.systemDefault()))
                        || date.isAfter(LocalDate.ofInstant(Instant.ofEpochMilli(picker.getMaxDate()), ZoneId.systemDefault()))) {
                    throw new IllegalArgumentException("the picker doesn't take " + date);
                }
                ((DatePickerDialog) dialog).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
                ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return;
            }
        }
        for (android.app.Fragment fragment : top().getFragmentManager().getFragments()) {
            if (fragment instanceof com.wdullaer.materialdatetimepicker.date.DatePickerDialog && dialogs().contains(((android.app.DialogFragment) fragment).getDialog())) {
                if (((com.wdullaer.materialdatetimepicker.date.DatePickerDialog) fragment).isOutOfRange(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth())) {
                    throw new IllegalArgumentException("the picker doesn't take " + date);
                }
                ((com.wdullaer.materialdatetimepicker.date.DatePickerDialog) fragment).onDayOfMonthSelected(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
                tap(find(((android.app.DialogFragment) fragment).getDialog().getWindow().getDecorView(), "mdtp_ok"), "mdtp_ok");
                return;
            }
        }
        throw new IllegalArgumentException("no date picker showing");
    }

    /** Picks row ROW of the AutoCompleteTextView's drop-down, as a touch on that row does. */
    private void choose(AutoCompleteTextView field, int row) {
        if (!field.isPopupShowing()) {
            field.showDropDown();
        }
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        popup.getListView().performItemClick(row(popup.getListView(), row), row, popup.getListView().getItemIdAtPosition(row));
    }

    /**
     * The browser's part: fetches the WebView's page from the stand-in server, calls its client's onPageFinished,
     * makes the calls the page makes to the app's JavaScript interfaces (with their literal arguments), and prints
     * the page's text.
     */
    private void web(WebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        if (shadowOf(web).getWebViewClient() != null) {
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
        }
        Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\(([^)]*)\\)").matcher(html);
        while (call.find()) {
            Object bridge = shadowOf(web).getJavascriptInterface(call.group(1));
            List<String> args = new ArrayList<>();
            Matcher arg = Pattern.compile("'([^']*)'|\"([^\"]*)\"|([^,\\s]+)").matcher(call.group(3));
            while (arg.find()) {
                args.add(arg.group(1) != null ? arg.group(1) : arg.group(2) != null ? arg.group(2) : arg.group(3));
            }
            for (Method method : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
                if (method.getName().equals(call.group(2)) && method.isAnnotationPresent(JavascriptInterface.class) && method.getParameterCount() == args.size()) {
                    method.invoke(bridge, args.toArray());
                }
            }
        }
        page = html.replaceAll("(?s)<script.*?</script>|<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private int id(String name) {
        Activity activity = top();
        return name.startsWith("android:") ? activity.getResources().getIdentifier(name.substring(8), "id", "android")
                : activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** The view "ID" or "android:NAME", or with "#N" the N-th (from 0) shown one, within the view given, else the screen. */
    private View find(View within, String name) {
        String[] parts = name.split("#");
        int id = id(parts[0]);
        List<View> views = shownViews(within);
        views.removeIf(view -> id == 0 || view.getId() != id);
        int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (views.size() <= n) {
            throw new IllegalArgumentException("no view " + name);
        }
        return views.get(n);
    }

    /** The screen's showing dialogs, the latest first. */
    private List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == top() && !dialogs.contains(dialog)) {
                dialogs.add(0, dialog);
            }
        }
        return dialogs;
    }

    /** The shown views within the view given, else in the showing dialogs and then the screen (pager pages off screen don't count). */
    private List<View> shownViews(View within) {
        List<View> views = new ArrayList<>();
        if (within != null) {
            shownViews(within, views);
        } else {
            dialogs().forEach(dialog -> shownViews(dialog.getWindow().getDecorView(), views));
            shownViews(top().getWindow().getDecorView(), views);
        }
        return views;
    }

    private void shownViews(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        views.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (!(view instanceof ViewPager) || child.getLeft() < view.getScrollX() + view.getWidth() && child.getRight() > view.getScrollX()) {
                shownViews(child, views);
            }
        }
    }

    /** Lets the app's work and its delayed steps run, follows the activities it starts and brings back the one below a finished one. */
    private void settle() throws InterruptedException {
        for (int quiet = 0; quiet < 20; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            draw();
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                open(next);
                quiet = 0;
                continue;
            }
            if (shown.size() > 1 && top().isFinishing()) {
                close();
                quiet = 0;
                continue;
            }
            quiet++;
            Thread.sleep(100);
        }
    }

    private void open(ShadowActivity.IntentForResult next) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
            System.out.println("   asks for: " + String.join(", ", shadowOf(top()).getLastRequestedPermission().requestedPermissions));
            return;
        }
        if (next.intent.getComponent() == null) {
            System.out.println("   started outside the app: " + next.intent);
            outside = next.requestCode >= 0 ? next : outside;
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("not in the build: " + next.intent.getComponent().getClassName());
            return;
        }
        // A new task clears the screens below; CLEAR_TOP clears those above an earlier one of the class, and that one.
        List<ActivityController<? extends Activity>> cleared = new ArrayList<>();
        int flags = next.intent.getFlags();
        boolean newTask = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && shown.stream().anyMatch(screen -> screen.get().getClass() == type);
        for (ActivityController<? extends Activity> screen : shown) {
            if (!newTask && !clearTop) {
                break;
            }
            cleared.add(screen);
            if (!newTask && screen.get().getClass() == type) {
                break;
            }
        }
        ActivityController<? extends Activity> below = shown.peek();
        below.pause();
        shown.push(Robolectric.buildActivity(type, next.intent).setup());
        below.stop();
        requests.put(top(), next.requestCode);
        for (ActivityController<? extends Activity> screen : cleared) {
            shown.remove(screen);
            requests.remove(screen.get());
            screen.destroy();
        }
    }

    /** Drops the finished top screen (and finished ones below it) and brings back the one below, with the result it asked for. */
    private void close() {
        ActivityController<? extends Activity> done = shown.pop();
        done.pause().stop().destroy();
        while (shown.size() > 1 && top().isFinishing()) {
            requests.remove(top());
            shown.pop().destroy();
        }
        int request = requests.getOrDefault(done.get(), -1);
        requests.remove(done.get());
        if (!top().isFinishing()) {
            shown.peek().restart();
            if (request >= 0) {
                shadowOf(top()).callOnActivityResult(request, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            shown.peek().resume();
        }
    }

    private void print(String step) {
        Activity activity = top();
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : dialogs()) {
            texts(dialog.getWindow().getDecorView(), out);
            out.append(" | dialog |");
        }
        texts(activity.getWindow().getDecorView(), out);
        console.println("== " + step + " -> " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        String output = stepOutput.toString();
        stepOutput.reset();
        console.print(output.isEmpty() || output.endsWith("\n") ? output : output + "\n");
        console.println("   " + out.toString().trim());
        if (page != null) {
            console.println("   page: " + page);
            page = null;
        }
        List<Toast> shownToasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shownToasts.size(); toasts++) {
            console.println("   toast: " + ReflectionHelpers.getField(Shadow.extract(shownToasts.get(toasts)), "text"));
        }
    }

    private void texts(View root, StringBuilder out) {
        for (View view : shownViews(root)) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(" [").append(((TextView) view).getText()).append(']');
            }
            if (view instanceof TextView && ((TextView) view).getError() != null) {
                out.append(" {error: ").append(((TextView) view).getError()).append('}');
            }
            if (view instanceof WebView) {
                out.append(" [web: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append(']');
            }
        }
    }

    /** Draws the screen, as the display does: scrolling views (a drawer opening, a pager turning) move on as they are drawn. */
    private Bitmap draw() {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void shot(String file) {
        try {
            Bitmap bitmap = draw();
            try (FileOutputStream png = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("screen: " + file);
        } catch (Exception | LinkageError e) {
            System.out.println("no screen image: " + e);
        }
    }
}
