/*
 * Static helpers shared across the app: string building on caller-supplied or new builders,
 * hash-combining steps, formatted text, logging, resource lookup, view inflation and animation,
 * navigation, and creation of Koin, Retrofit and Firebase objects. Many helpers take extra String
 * arguments that serve only as the names reported by Kotlin null checks, so a null argument raises
 * an exception that names it. The class has no fields, so any state lives in the builders,
 * bundles, maps and views that callers pass in.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;

import androidx.navigation.NavOptions;

import app.scale.sdk.model.body.ScaleDataUtils;

import app.dialog.listeners.DialogConfirmationData;
import app.dialog.listeners.InfoDialogFragment;
import app.dialog.listeners.ResultDialogFragment;
import app.units.UnitsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FormatUtils {
    /**
     * The append helpers change the caller's builder and return its whole content, not just the
     * added part. Two calls on one builder therefore return "3kg" and then "3kg5kg".
     */
    public static String appendIntAndString(StringBuilder stringBuilder, int value, String str) {
        stringBuilder.append(value);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static String appendActivityAndString(StringBuilder stringBuilder, Activity activity, String str) {
        stringBuilder.append(activity);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static String appendActivityStringIntent(StringBuilder stringBuilder, Activity activity, String str, Intent intent) {
        stringBuilder.append(activity);
        stringBuilder.append(str);
        stringBuilder.append(intent);
        return stringBuilder.toString();
    }

    public static String appendFragmentAndString(StringBuilder stringBuilder, Fragment fragment, String str) {
        stringBuilder.append(fragment);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    /**
     * The cast picks append(Object), which gives the same text as the String overload, including
     * "null" for a null value.
     */
    public static String appendObjectAndChar(StringBuilder stringBuilder, String value, char c) {
        stringBuilder.append((Object) value);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static String appendStringAndChar(StringBuilder stringBuilder, String value, char c) {
        stringBuilder.append(value);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static String appendTwoStrings(StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    public static String appendThreeStrings(StringBuilder stringBuilder, String first, String second, String third) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
        return stringBuilder.toString();
    }

    /**
     * One step of a rolling hash: (bits + seed) * multiplier with int wrap-around. For example,
     * 1.0f has bits 1065353216, and with seed 0 and multiplier 31 the product wraps to
     * -1333788672.
     */
    public static int hashFloatCombine(float value, int seed, int multiplier) {
        return (Float.floatToIntBits(value) + seed) * multiplier;
    }

    public static String appendListAndChar(StringBuilder stringBuilder, ArrayList value, char c) {
        stringBuilder.append(value);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static String appendBooleanAndChar(StringBuilder stringBuilder, boolean value, char c) {
        stringBuilder.append(value);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    /**
     * Puts the parser's current position before the message, which places an error at its spot in
     * the XML.
     */
    public static String appendParserPositionAndString(XmlPullParser parser, StringBuilder stringBuilder, String str) {
        stringBuilder.append(parser.getPositionDescription());
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    /**
     * Arrays.copyOf keeps the first length arguments, pads with nulls when length is larger, and
     * drops extras when it is smaller. For example, {3, "kg"} with length 2 and "%d %s" gives "3
     * kg". Formatting uses the default locale.
     */
    public static String formatWithArgs(Object[] args, int length, String pattern, String name) {
        Object[] snapshot = Arrays.copyOf(args, length);
        String result = String.format(pattern, snapshot);
        Intrinsics.checkNotNullExpressionValue(result, name);
        return result;
    }

    /**
     * The builder factories return a new builder that already holds the given pieces, so callers
     * can keep appending.
     */
    public static StringBuilder newBuilderWithString(String value) {
        StringBuilder sb = new StringBuilder();
        return sb.append(value);
    }

    public static StringBuilder newBuilderWithIntAndString(String prefix, int value, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        return sb.append(suffix);
    }

    public static StringBuilder newBuilderWithIntsAndStrings(String p1, int i1, String p2, int i2, String p3) {
        StringBuilder sb = new StringBuilder();
        sb.append(p1);
        sb.append(i1);
        sb.append(p2);
        sb.append(i2);
        return sb.append(p3);
    }

    public static StringBuilder newBuilderWithTwoStrings(String p1, String p2) {
        StringBuilder sb = new StringBuilder();
        sb.append(p1);
        return sb.append(p2);
    }

    public static StringBuilder newBuilderWithThreeStrings(String p1, String p2, String p3) {
        StringBuilder sb = new StringBuilder();
        sb.append(p1);
        sb.append(p2);
        return sb.append(p3);
    }

    /**
     * Boxes each int and puts it under its key in argument order, so if two keys are equal the
     * later value wins.
     */
    public static void putFourEntries(int value, HashMap map, String key, int vSA, String keyA, int vSS, String keyS, int vCP, String keyCp) {
        map.put(key, value);
        map.put(keyA, vSA);
        map.put(keyS, vSS);
        map.put(keyCp, vCP);
    }

    /**
     * Throws NullPointerException for a null value, because hashCode is called directly.
     */
    public static int hashObjectCombine(Object value, int seed, int multiplier) {
        return (value.hashCode() + seed) * multiplier;
    }

    /**
     * The text is resolved through ctx, but the toast is created with toastCtx; the two may
     * differ.
     */
    public static void showToastFromResource(Context ctx, int resId, Context toastCtx, int duration) {
        String text = ctx.getString(resId);
        android.widget.Toast.makeText(toastCtx, text, duration).show();
    }

    /**
     * apply() empties the in-memory preferences at once and writes to disk in the background,
     * without reporting failure.
     */
    public static void clearPreferences(SharedPreferences prefs) {
        prefs.edit().clear().apply();
    }

    public static void setTextFromResource(View v, int resId, TextView textView) {
        textView.setText(v.getContext().getString(resId));
    }

    /**
     * The listener is attached before startAnimation so that its callbacks fire for this run of
     * end.
     */
    public static void startAnimationWithListener(LinearLayout layout, Animation start, Animation end) {
        end.setAnimationListener(new app.animation.HideOnAnimationEnd(layout));
        layout.startAnimation(end);
    }

    /**
     * Always passes an empty Bundle, and navOptions may be null for default options. Callers that
     * cannot be sure the id is reachable check the destination first, as the launch observers do.
     */
    public static void navigateTo(NavController navController, int destinationId, NavOptions navOptions) {
        Bundle args = new Bundle();
        navController.navigate(destinationId, args, navOptions);
    }

    /**
     * Visibility is set right after the animation starts, not when it ends.
     */
    public static void startAnimationAndHide(RecyclerView primary, String primaryName, RecyclerView secondary, String secondaryName, int animId, int visibility) {
        Intrinsics.checkNotNullExpressionValue(primary, primaryName);
        Intrinsics.checkNotNullParameter(secondary, secondaryName);
        Animation animation = AnimationUtils.loadAnimation(primary.getContext(), animId);
        primary.startAnimation(animation);
        primary.setVisibility(visibility);
    }

    /**
     * Example: value 10, factor 4, scale 2, offset 1 gives (10 - 4) * 2 + 1 = 13.
     */
    public static float scaleAndOffset(float value, float factor, float scale, float offset) {
        return (value - factor) * scale + offset;
    }

    public static void logWarningWithInt(String value, int number, String tag) {
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append(number);
        android.util.Log.w(tag, sb.toString());
        return;
    }

    /**
     * Example: (10 - 4) / 2 + 1 = 4. A zero divisor yields Infinity or NaN by float rules instead
     * of throwing.
     */
    public static float divideAndOffset(float value, float factor, float divisor, float offset) {
        return (value - factor) / divisor + offset;
    }

    /**
     * The single string argument goes into a new Bundle under key, which the destination reads
     * back by the same key.
     */
    public static void navigateWithStringArg(String key, String value, NavController navController, int destinationId, NavOptions navOptions) {
        Bundle args = new Bundle();
        args.putString(key, value);
        navController.navigate(destinationId, args, navOptions);
    }

    /**
     * The inflater takes rootGroup's context, while parent only supplies layout params and, when
     * attachToRoot is true, receives the view.
     */
    public static View inflateLayout(ViewGroup rootGroup, String groupName, int layoutId, ViewGroup parent, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(rootGroup, groupName);
        LayoutInflater inflater = LayoutInflater.from(rootGroup.getContext());
        View v = inflater.inflate(layoutId, parent, attachToRoot);
        return v;
    }

    public static void logConcatenated(String a, String b, String tag) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        android.util.Log.w(tag, sb.toString());
        return;
    }

    public static View setTextAndInflate(HealthTestActivity activity, int stringRes, TextView textView, int subTitleRes) {
        textView.setText(activity.getString(stringRes));
        return activity.findCachedViewById(subTitleRes);
    }

    /**
     * value and formatPath are joined into one string before padZero is called. For example, 5 and
     * "" give "5".
     */
    public static void appendFormattedValue(StringBuffer sb, String unit, int value, String formatPath, ScaleDataUtils utils) {
        sb.append(unit);
        sb.append(utils.padZero(value + formatPath));
    }

    /**
     * Only the image animation is started here. The layout animation is loaded with layout's
     * context and returned for the caller to start.
     */
    public static Animation animateImageAndLayout(ImageView iv, String ivName, ImageView iv2, String iv2Name, int animIvRes, LinearLayout layout, String layoutName, LinearLayout layout2, String layout2Name, int animLayoutRes) {
        Intrinsics.checkNotNullExpressionValue(iv, ivName);
        Intrinsics.checkNotNullParameter(iv2, iv2Name);
        Animation animIv = AnimationUtils.loadAnimation(iv.getContext(), animIvRes);
        iv.startAnimation(animIv);
        Intrinsics.checkNotNullExpressionValue(layout, layoutName);
        Intrinsics.checkNotNullParameter(layout2, layout2Name);
        Animation animLayout = AnimationUtils.loadAnimation(layout.getContext(), animLayoutRes);
        return animLayout;
    }

    public static int hashStringCombine(String value, int seed, int multiplier) {
        return (value.hashCode() + seed) * multiplier;
    }

    /**
     * The controller is looked up from rootView2 only; view and rootView are just null-checked.
     * Navigation.findNavController throws IllegalStateException when no controller is attached to
     * that view or its parents.
     */
    public static NavController findNavController(View view, String viewName, View rootView, String rootViewName, View rootView2, String rootViewName2) {
        Intrinsics.checkNotNullParameter(view, viewName);
        Intrinsics.checkParameterIsNotNull(rootView, rootViewName);
        NavController navController = androidx.navigation.Navigation.findNavController(rootView2);
        Intrinsics.checkExpressionValueIsNotNull(navController, rootViewName2);
        return navController;
    }

    /**
     * Returns nothing; the caller reads the result from its own builder.
     */
    public static void appendFourValues(StringBuilder sb, int a, String b, int c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return;
    }

    /**
     * The Analytics instance is obtained for activity2; activity and name are only null-checked.
     */
    public static FirebaseAnalytics getAnalytics(HealthTestActivity activity, String activityName, String name, String act2Name, HealthTestActivity activity2) {
        Intrinsics.checkNotNullParameter(activity, activityName);
        Intrinsics.checkNotNullParameter(name, act2Name);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity2);
        return analytics;
    }

    /**
     * Logs the whole builder, including anything it held before these three appends.
     */
    public static void logBuilderContents(StringBuilder sb, String a, String b, String c, String tag) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        android.util.Log.w(tag, sb.toString());
        return;
    }

    public static InfoDialogFragment newInfoDialogFragment(DialogConfirmationData config, String configName) {
        Intrinsics.checkNotNullParameter(config, configName);
        return new InfoDialogFragment();
    }

    /**
     * Appends the hex dump to the caller's builder, so {1, 2} adds "01 02" after any text already
     * there.
     */
    public static void writeBytesToLog(byte[] data, StringBuilder sb, String tag) {
        sb.append(bytesToHex(data));
        lib.logging.L.w(tag, sb.toString());
        return;
    }

    /**
     * Each byte as two upper-case hex digits, separated by spaces, so {0x0A, (byte) 0xFF} gives
     * "0A FF".
     */
    private static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // A byte widens with its sign, so -1 would print as FFFFFFFF. Masking with 0xFF gives
            // 255, which prints as "FF". An empty array produces "".
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Each call returns a new fragment with no arguments set.
     */
    public static ResultDialogFragment newResultDialogFragment(ResultData resultData, String dataName) {
        Intrinsics.checkNotNullParameter(resultData, dataName);
        return new ResultDialogFragment();
    }

    /**
     * Formats as formatWithArgs does and then puts the result into v instead of returning it.
     */
    public static void formatToView(Object[] args, int length, String pattern, String name, TextView v) {
        Object[] snapshot = Arrays.copyOf(args, length);
        String result = String.format(pattern, snapshot);
        Intrinsics.checkNotNullExpressionValue(result, name);
        v.setText(result);
        return;
    }

    /**
     * Setting the class loader before the lookup lets values of custom Parcelable types be
     * resolved through cls's loader when the bundle unparcels its contents.
     */
    public static boolean bundleHasKey(android.os.Bundle bundle, String bundleName, Class cls, String value) {
        Intrinsics.checkNotNullParameter(bundle, bundleName);
        bundle.setClassLoader(cls.getClassLoader());
        return bundle.containsKey(value);
    }

    /**
     * Resolves an instance from the Koin scope by the Kotlin class of cls, using qualifier i and
     * parameter supplier k; b is only null-checked.
     */
    public static Object invokeCreate(org.koin.core.scope.Scope a, String aName, org.koin.core.parameter.DefinitionParameters b, String bName, Class cls, org.koin.core.qualifier.Qualifier i, kotlin.jvm.functions.Function0 k) {
        Intrinsics.checkNotNullParameter(a, aName);
        Intrinsics.checkNotNullParameter(b, bName);
        return a.get(Reflection.getOrCreateKotlinClass(cls), i, k);
    }

    /**
     * areEqual is null-safe, so a null centimeters text matches a null u.
     */
    public static boolean isCentimetersEqual(RegionalConfigurationDataSettings regionalConfigurationDataSettings, String name, String u) {
        Intrinsics.checkNotNullParameter(regionalConfigurationDataSettings, name);
        return Intrinsics.areEqual(regionalConfigurationDataSettings.getCentimetersText(), u);
    }

    /**
     * Retrofit builds a proxy from the interface cls; the result is null-checked under apiName
     * before it is returned.
     */
    public static Object createService(retrofit2.Retrofit retrofit, String retrofitName, Class cls, String apiName) {
        Intrinsics.checkNotNullParameter(retrofit, retrofitName);
        Object service = retrofit.create(cls);
        Intrinsics.checkNotNullExpressionValue(service, apiName);
        return service;
    }

    /**
     * The list's hashCode depends on its elements in order, so equal lists give equal results.
     */
    public static int hashListCombine(java.util.ArrayList instructions, int seed, int multiplier) {
        return (instructions.hashCode() + seed) * multiplier;
    }

    /**
     * Returns the dimension converted to pixels for the view's display, as a float that is not
     * rounded.
     */
    public static float getDimension2(View v, int resId) {
        return v.getContext().getResources().getDimension(resId);
    }

    public static LayoutInflater inflaterFrom(ViewGroup rootGroup, String groupName) {
        Intrinsics.checkNotNullParameter(rootGroup, groupName);
        return LayoutInflater.from(rootGroup.getContext());
    }

    /**
     * A leading space is added before the view's description, its adapter, layout manager and
     * context.
     */
    public static String appendRecyclerState(RecyclerView rv, StringBuilder sb) {
        sb.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext());
        return sb.toString();
    }

    /**
     * The same as inflateLayout, but without the null check on parent.
     */
    public static View inflateWithGroup(ViewGroup parent, int layoutId, ViewGroup container, boolean attachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, container, attachToRoot);
        return view;
    }

    /**
     * Returns the activity's test title and throws if it is null; the title is checked twice under
     * two different names.
     */
    public static String getActivityStringChecked(HealthTestActivity activity, String activityName, String candidateName, NavController navController, String navControllerName) {
        String result = activity.getTestTitle();
        Intrinsics.checkNotNullParameter(result, activityName);
        Intrinsics.checkNotNullParameter(result, candidateName);
        Intrinsics.checkNotNullParameter(navController, navControllerName);
        return result;
    }

    /**
     * Passes the result of UnitsKt.formatFloat for value and decimals through
     * UnitsKt.trimTrailingZeros.
     */
    public static String formatFloatPercent(Float value, int decimals) {
        return UnitsKt.trimTrailingZeros(UnitsKt.formatFloat(value, decimals));
    }

    /**
     * The concat helpers use string conversion, so a null part appears as "null" rather than
     * throwing.
     */
    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return ((prefix + value) + suffix);
    }

    public static String concatStringLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatStringLongString(String prefix, long value, String suffix) {
        return ((prefix + value) + suffix);
    }

    public static String concatStringUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatStringFragmentString(String prefix, Fragment fragment, String suffix) {
        return ((prefix + fragment) + suffix);
    }

    public static String concatTwoStrings(String first, String second) {
        return first + second;
    }

    /**
     * Double.hashCode XORs the high and low halves of the value's bits before the same
     * seed-and-multiply step.
     */
    public static int hashDoubleCombine(double value, int seed, int multiplier) {
        return (Double.hashCode(value) + seed) * multiplier;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return ((a + b) + c);
    }

    /**
     * Like appendIntAndString, the char is appended after the number and the builder's whole
     * content is returned.
     */
    public static String appendIntAndChar(StringBuilder stringBuilder, int value, char c) {
        stringBuilder.append(value);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }
}
