package app.camera;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import options.CameraOptions;

import androidx.core.os.BundleKt;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import newchat.NewChatFragment;

public final class ImagePickerKt {

    /**
     * Only bit 4 of i10 is checked. When set, function1 becomes null. The other arguments pass
     * through unchanged and ob is ignored.
     */
    public static void attachPixPicker$default(AppCompatActivity appCompatActivity, int i, CameraOptions pixOptions, Function1 function1, int i10, Object ob) {
        if ((i10 & 4) != 0) {
            function1 = null;
        }
        attachPixPicker(appCompatActivity, i, pixOptions, function1);
    }

    /**
     * Puts a picker fragment, built from the options, into the given container.
     *
     * @param appCompatActivity host activity
     * @param i                 id of the container
     * @param pixOptions        picker options
     * @param function1         receives the picker results
     */
    public static final void attachPixPicker(@NotNull AppCompatActivity appCompatActivity, int i, @Nullable CameraOptions pixOptions, @Nullable Function1<? super PixEvents.Result, Unit> function1) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "<this>");
        FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
        // function1 is handed on even when null.
        NewChatFragment pixFragment = new NewChatFragment(function1);
        Bundle bundle = new Bundle();
        // pixOptions may be null here, so the fragment can get a bundle whose "param_pix" entry is
        // null.
        bundle.putParcelable("param_pix", pixOptions);
        pixFragment.setArguments(bundle);
        Unit result = Unit.INSTANCE;
        beginTransaction.replace(i, pixFragment).commit();
    }

    /**
     * Bit 2 of i10 nulls function1. obj is ignored.
     */
    public static /* synthetic */ NewChatFragment createPixPicker$default(CameraOptions pixOptions, Function1 function1, int i10, Object obj) {
        if ((i10 & 2) != 0) {
            function1 = null;
        }
        return createPixPicker(pixOptions, function1);
    }

    /**
     * Creates a picker fragment with the given options and result callback.
     *
     * @param pixOptions picker options
     * @param function1  receives the picker results
     * @return the picker fragment
     */
    @NotNull
    public static final NewChatFragment createPixPicker(@NotNull CameraOptions pixOptions, @Nullable Function1<? super PixEvents.Result, Unit> function1) {
        // Unlike attachPixPicker, options may not be null here. A null throws before any fragment
        // is made.
        Intrinsics.checkNotNullParameter(pixOptions, "options");
        NewChatFragment pixFragment = new NewChatFragment(function1);
        Bundle bundle = new Bundle();
        bundle.putParcelable("param_pix", pixOptions);
        pixFragment.setArguments(bundle);
        return pixFragment;
    }

    /**
     * Bit 1 of i10 swaps in an empty list, which then sends null options.
     */
    public static /* synthetic */ void sendPreSelectedUrls$default(FragmentManager fragmentManager, ArrayList arrayList, int i10, Object obj) {
        if ((i10 & 1) != 0) {
            arrayList = new ArrayList();
        }
        sendPreSelectedUrls(fragmentManager, arrayList);
    }

    /**
     * Sends the previously selected files as a fragment result; an empty list sends no options.
     * @param fragmentManager Fragment Manager
     * @param arrayList Selected file URIs
     */
    public static final void sendPreSelectedUrls(@NotNull FragmentManager fragmentManager, @NotNull ArrayList<Uri> arrayList) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        Intrinsics.checkNotNullParameter(arrayList, "preSelectedUrls");
        Pair[] pairArr = new Pair[1];
        CameraOptions pixOptions = null;
        // With an empty list pixOptions stays null, so receivers must handle a null "param_pix"
        // value.
        if (!arrayList.isEmpty()) {
            pixOptions = new CameraOptions();
            ArrayList<Uri> arrayList2 = pixOptions.getPreSelectedUrls();
            // Clearing first leaves exactly the given URIs, with nothing the new options object
            // held before.
            arrayList2.clear();
            arrayList2.addAll(arrayList);
            Unit unit = Unit.INSTANCE;
        }
        pairArr[0] = TuplesKt.to("param_pix", pixOptions);
        Bundle bundleOf = BundleKt.bundleOf(pairArr);
        // The result key "param_pix_key" differs from the bundle key "param_pix". Listen on the
        // first and read the second.
        fragmentManager.setFragmentResult("param_pix_key", bundleOf);
    }
}
