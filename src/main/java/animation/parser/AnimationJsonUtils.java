/*
 * Static helpers that mostly read animation JSON with a JsonReader into model objects, plus a few
 * unrelated utilities for permissions, cursors, input events, editor hints and debug strings. The
 * parsing methods call one another: parseLayer reads one layer's transform object and sends each
 * known key to a property parser. Those parsers end in KeyframeListParser or parseKeyframes, each
 * given a ValueParser and a scale factor. Every parser advances the one shared reader, so each
 * must consume its value fully, including skipping any part it ignores, or the next key read goes
 * out of step.
 */
package animation.parser;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PointF;
import android.os.Binder;
import android.os.Build;
import android.os.OutcomeReceiver;
import android.os.Process;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import model.AnimatablePathValue;

import widget.HintProvider;
import widget.SplitPointProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import composition.AnimationComposition;

import permission.PermissionOps;

import keyframes.KeyframeContainer;

import parser.AnchorValueParser;
import parser.ColorValueParser;
import parser.FloatValueParser;
import parser.KeyframeListParser;
import parser.KeyframeParser;
import parser.PathValueParser;
import parser.ScaleValueParser;
import parser.ShapeValueReader;
import parser.TextValueParser;
import parser.ValueParser;

import display.DpScale;

import compat.PackageNameComparer;

import value.KeyframeDataWrapper;
import value.ScaleValue;

import model.AnimatableFloat;
import model.AnimatablePoint;
import model.KeyframeAnimation;
import model.LayerModel;

import outcome.ContinuationOutcomeReceiver;

import continuation.Continuation;

public class AnimationJsonUtils {
    // Returns 0 if granted, -1 if the permission is denied, -2 if the app op is denied.
    public static int checkAppPermission(Context context, String permission) {
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        if (checkPermission == PackageManager.PERMISSION_DENIED) {
            return -1;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Before API 23 no op is looked up, so a granted permission there returns 0 at once.
        String op = sdkInt >= Build.VERSION_CODES.M ? PermissionOps.PermissionLookup.permissionToOp(permission) : null;
        if (op == null) {
            return 0;
        }
        // With no package name from the context, the first package registered for this uid is
        // used; a uid with no packages counts as denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        boolean isSelf = (Process.myUid() == myUid && PackageNameComparer.areEqual(context.getPackageName(), packageName));
        int controllingOp;
        // On API 29+ for this app's own package, the op is checked first against the Binder
        // calling uid and, only if that is allowed, again against this process's uid and op
        // package name, so both must pass to return 0.
        if (isSelf && sdkInt >= Build.VERSION_CODES.Q) {
            AppOpsManager manager = PermissionOps.AppOpsOps.getAppOpsManager(context);
            controllingOp = PermissionOps.AppOpsOps.checkOpNoThrow(manager, op, Binder.getCallingUid(), packageName);
            if (controllingOp == AppOpsManager.MODE_ALLOWED) {
                controllingOp = PermissionOps.AppOpsOps.checkOpNoThrow(manager, op, myUid, PermissionOps.AppOpsOps.getOpPackageName(context));
            }
        } else {
            controllingOp = PermissionOps.checkOp(context, op, packageName);
        }
        if (controllingOp == AppOpsManager.MODE_ALLOWED) {
            return 0;
        }
        return -2;
    }

    /**
     * Accepts either a JSON array of keyframes or a single static value, and wraps the resulting
     * list in an AnimatablePathValue.
     */
    public static AnimatablePathValue parseKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        ArrayList arrayList = new ArrayList();
        if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                // Each array element goes through KeyframeParser with the color parser; the last
                // argument tells it whether the element is a JSON object.
                KeyframeDataWrapper keyframe = KeyframeParser.parse(jsonReader, animationComposition, DpScale.getScale(), ColorValueParser.PARSER, jsonReader.peek() == JsonToken.BEGIN_OBJECT);
                arrayList.add(new KeyframeContainer(animationComposition, keyframe));
            }
            jsonReader.endArray();
            // Runs only after the whole array is read, so it receives the complete list.
            KeyframeListParser.setEndFrames(arrayList);
        } else {
            // A non-array value becomes a one-element list holding a single wrapper around the
            // shape value.
            arrayList.add(new KeyframeDataWrapper(ShapeValueReader.parse(jsonReader, DpScale.getScale())));
        }
        return new AnimatablePathValue(arrayList);
    }

    /**
     * Reads a transform object key by key and fills in defaults for anchor, scale and opacity when
     * they are missing; position, rotation and the start and end opacities stay null when absent.
     * If the reader is not at BEGIN_OBJECT, the caller must already be inside the object, and
     * endObject is then left to the caller too.
     */
    public static LayerModel parseLayer(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        boolean isObject = jsonReader.peek() == JsonToken.BEGIN_OBJECT;
        if (isObject) {
            jsonReader.beginObject();
        }
        AnimatablePathValue anchorPoint = null;
        KeyframeAnimation scale = null;
        KeyframeAnimation opacity = null;
        AnimatablePoint<PointF, PointF> position = null;
        AnimatableFloat rotation = null;
        AnimatableFloat startOpacity = null;
        AnimatableFloat endOpacity = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            // Map the property key to a case index; unknown keys keep 65535.
            char keyIndex = 65535;
            // The hash picks a case and equals confirms the exact key, so a different string with
            // the same hash falls through as unknown. For example, "eo" hashes to 101*31+111 =
            // 3242, "rz" to 114*31+122 = 3656 and "so" to 115*31+111 = 3676.
            switch (nextName.hashCode()) {
                case 97:
                    if (nextName.equals("a")) {
                        keyIndex = 0;
                        break;
                    }
                    break;
                case 111:
                    if (nextName.equals("o")) {
                        keyIndex = 1;
                        break;
                    }
                    break;
                case 112:
                    if (nextName.equals("p")) {
                        keyIndex = 2;
                        break;
                    }
                    break;
                case 114:
                    if (nextName.equals("r")) {
                        keyIndex = 3;
                        break;
                    }
                    break;
                case 115:
                    if (nextName.equals("s")) {
                        keyIndex = 4;
                        break;
                    }
                    break;
                case 3242:
                    if (nextName.equals("eo")) {
                        keyIndex = 5;
                        break;
                    }
                    break;
                case 3656:
                    if (nextName.equals("rz")) {
                        keyIndex = 6;
                        break;
                    }
                    break;
                case 3676:
                    if (nextName.equals("so")) {
                        keyIndex = 7;
                        break;
                    }
                    break;
            }
            switch (keyIndex) {
                case 0:
                    // The "a" value is a nested object: only its "k" entry is parsed and every
                    // other entry is skipped. If "k" is absent, anchorPoint stays null and gets
                    // the default below.
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        if (jsonReader.nextName().equals("k")) {
                            anchorPoint = parseKeyframes(jsonReader, animationComposition);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    continue;
                case 1:
                    opacity = parseScaleProperty(jsonReader, animationComposition);
                    continue;
                case 2:
                    position = parsePointProperty(jsonReader, animationComposition);
                    continue;
                case 3:
                    // Breaking instead of continuing leaves the switch and reaches the rotation
                    // parse after it.
                    break;
                case 4:
                    scale = new KeyframeAnimation(parseValues(jsonReader, animationComposition, TextValueParser.PARSER), 4);
                    continue;
                case 5:
                    endOpacity = parseFloatProperty(jsonReader, animationComposition, false);
                    continue;
                case 6:
                    // "rz" records a warning and then falls out of the switch, so its value is
                    // still parsed as rotation.
                    animationComposition.addWarning("Lottie doesn't support 3D layers.");
                    break;
                case 7:
                    startOpacity = parseFloatProperty(jsonReader, animationComposition, false);
                    continue;
                default:
                    // Unknown keys keep index 65535 and are skipped so the reader stays aligned
                    // with the next key.
                    jsonReader.skipValue();
                    continue;
            }
            // "r" and "rz" both end up here.
            rotation = parseFloatProperty(jsonReader, animationComposition, false);
        }
        if (isObject) {
            jsonReader.endObject();
        }
        // A layer with no anchor gets a logged warning and a default value instead of failing.
        if (anchorPoint == null) {
            Log.w("LOTTIE", "Layer has no transform property. You may be using an unsupported layer type such as a camera.");
            anchorPoint = new AnimatablePathValue(3);
        }
        if (scale == null) {
            scale = new KeyframeAnimation(new ScaleValue(1.0f, 1.0f));
        }
        if (opacity == null) {
            opacity = new KeyframeAnimation(2);
        }
        return new LayerModel(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity);
    }

    /**
     * The dp flag picks the scale: DpScale.getScale() when true, 1.0f otherwise.
     */
    public static AnimatableFloat parseFloatProperty(JsonReader jsonReader, AnimationComposition animationComposition, boolean isDp) throws IOException {
        return new AnimatableFloat(KeyframeListParser.parse(jsonReader, animationComposition, isDp ? DpScale.getScale() : 1.0f, FloatValueParser.PARSER));
    }

    public static KeyframeAnimation parseRotationProperty(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        // Unlike parseValues, this passes the DpScale factor instead of 1.0f, with PathValueParser
        // and tag 3.
        return new KeyframeAnimation(KeyframeListParser.parse(jsonReader, animationComposition, DpScale.getScale(), PathValueParser.PARSER), 3);
    }

    public static final <R, E extends Throwable> OutcomeReceiver<R, E> toOutcomeReceiver(Continuation<? super R> continuation) {
        // Wraps the continuation so that results and errors delivered to the receiver reach that
        // continuation.
        return new ContinuationOutcomeReceiver<>(continuation);
    }

    /**
     * Appends a short identity such as "Name{1a2b3c"; a null object appends "null". No closing
     * brace is appended here.
     */
    public static void appendObjectIdentity(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        // getSimpleName is empty for anonymous classes, so the text after the last dot of the full
        // name is used; "a.b.Outer$1" becomes "Outer$1".
        if (simpleName.length() <= 0) {
            simpleName = obj.getClass().getName();
            int lastIndexOf = simpleName.lastIndexOf('.');
            if (lastIndexOf > 0) {
                simpleName = simpleName.substring(lastIndexOf + 1);
            }
        }
        sb.append(simpleName);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    /**
     * Zero is accepted; only negative values throw.
     */
    public static int requireNonNegative(int value) {
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException();
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference != null) {
            return reference;
        }
        // String.valueOf turns a null message into the text "null" instead of failing again.
        throw new NullPointerException(String.valueOf(errorMessage));
    }

    public static int getColumnIndexSafe(Cursor cursor, String name) {
        int columnIndex = cursor.getColumnIndex(name);
        // When the plain name is not found, the backtick-quoted name is tried; if that is also
        // missing, getColumnIndexOrThrow throws instead of returning -1.
        return columnIndex < 0 ? cursor.getColumnIndexOrThrow("`" + name + "`") : columnIndex;
    }

    public static boolean hasSource(MotionEvent motionEvent, int source) {
        // Every bit in source must be set on the event, not just one; a source of 0 always
        // matches.
        return (motionEvent.getSource() & source) == source;
    }

    /**
     * Fills an empty hintText from the nearest ancestor that provides a hint, and returns the same
     * connection it was given in every case.
     */
    public static InputConnection configureHintText(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // A null connection or a hint that is already set is returned untouched.
        if (inputConnection == null || editorInfo.hintText != null) {
            return inputConnection;
        }
        // Only View parents are walked, so the loop ends at the first non-View parent; the nearest
        // HintProvider wins.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof HintProvider) {
                editorInfo.hintText = ((HintProvider) parent).getHint();
                return inputConnection;
            }
        }
        return inputConnection;
    }

    public static <T> List<KeyframeDataWrapper<T>> parseValues(JsonReader jsonReader, AnimationComposition animationComposition, ValueParser<T> valueParser) throws IOException {
        // The factor 1.0f leaves the parsed values unscaled.
        return KeyframeListParser.parse(jsonReader, animationComposition, 1.0f, valueParser);
    }

    public static KeyframeAnimation parseAnchorProperty(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        // Anchor values are read unscaled and tagged 0.
        return new KeyframeAnimation(parseValues(jsonReader, animationComposition, AnchorValueParser.PARSER), 0);
    }

    public static AnimatableFloat parseSplitFloatProperty(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        // Split x and y values are read with the dp scale applied.
        return parseFloatProperty(jsonReader, animationComposition, true);
    }

    public static KeyframeAnimation parseScaleProperty(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        // Read unscaled and tagged 2; parseLayer uses this for the "o" key.
        return new KeyframeAnimation(parseValues(jsonReader, animationComposition, ScaleValueParser.PARSER), 2);
    }

    /**
     * Returns the "k" keyframes when present; otherwise it builds a split point from separate "x"
     * and "y" floats, either of which may be null.
     */
    public static AnimatablePoint<PointF, PointF> parsePointProperty(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        AnimatablePathValue keyframes = null;
        AnimatableFloat yProperty = null;
        AnimatableFloat xProperty = null;
        boolean hasExpressions = false;
        jsonReader.beginObject();
        while (true) {
            // The loop peeks for END_OBJECT before reading a name, so an empty object ends at
            // once.
            if (jsonReader.peek() == JsonToken.END_OBJECT) {
                break;
            }
            // Set to 2 when a split value is given as an expression string.
            char keyType = 65535;
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            switch (nextName) {
                case "k":
                    // Once "k" is set it is returned even when "x" or "y" were also read.
                    keyframes = parseKeyframes(jsonReader, animationComposition);
                    continue;
                case "x":
                    // A string in place of a split value is an expression; it is skipped and
                    // flagged, not parsed.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        keyType = 2;
                        break;
                    }
                    xProperty = parseSplitFloatProperty(jsonReader, animationComposition);
                    continue;
                case "y":
                    if (jsonReader.peek() == JsonToken.STRING) {
                        keyType = 2;
                        break;
                    }
                    yProperty = parseSplitFloatProperty(jsonReader, animationComposition);
                    continue;
            }
            // Both branches skip the value so the reader stays aligned; only the expression branch
            // sets the flag.
            if (keyType != 2) {
                jsonReader.skipValue();
            } else {
                jsonReader.skipValue();
                hasExpressions = true;
            }
        }
        jsonReader.endObject();
        if (hasExpressions) {
            // The warning is added at most once per object, however many expression values it
            // held.
            animationComposition.addWarning("Lottie doesn't support expressions.");
        }
        if (keyframes != null) {
            return keyframes;
        }
        return new SplitPointProperty(xProperty, yProperty);
    }
}
