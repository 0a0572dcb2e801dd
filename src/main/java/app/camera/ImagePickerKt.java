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
     * Only bit 4 of mask is checked. When set, resultCallback becomes null. The other arguments
     * pass through unchanged and ob is ignored.
     */
    public static void attachPixPicker$default(AppCompatActivity appCompatActivity, int containerId, CameraOptions pixOptions, Function1 resultCallback, int mask, Object ob) {
        if ((mask & 4) != 0) {
            resultCallback = null;
        }
        attachPixPicker(appCompatActivity, containerId, pixOptions, resultCallback);
    }

    /**
     * Puts a picker fragment, built from the options, into the given container.
     *
     * @param appCompatActivity host activity
     * @param containerId       id of the container
     * @param pixOptions        picker options
     * @param resultCallback    receives the picker results
     */
    public static final void attachPixPicker(@NotNull AppCompatActivity appCompatActivity, int containerId, @Nullable CameraOptions pixOptions, @Nullable Function1<? super PixEvents.Result, Unit> resultCallback) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "<this>");
        FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
        // resultCallback is handed on even when null.
        NewChatFragment pixFragment = new NewChatFragment(resultCallback);
        Bundle bundle = new Bundle();
        // pixOptions may be null here, so the fragment can get a bundle whose "param_pix" entry is
        // null.
        bundle.putParcelable("param_pix", pixOptions);
        pixFragment.setArguments(bundle);
        Unit result = Unit.INSTANCE;
        beginTransaction.replace(containerId, pixFragment).commit();
    }

    /**
     * Bit 2 of mask nulls resultCallback. obj is ignored.
     */
    public static /* synthetic */ NewChatFragment createPixPicker$default(CameraOptions pixOptions, Function1 resultCallback, int mask, Object obj) {
        if ((mask & 2) != 0) {
            resultCallback = null;
        }
        return createPixPicker(pixOptions, resultCallback);
    }

    /**
     * Creates a picker fragment with the given options and result callback.
     *
     * @param pixOptions picker options
     * @param resultCallback receives the picker results
     * @return the picker fragment
     */
    @NotNull
    public static final NewChatFragment createPixPicker(@NotNull CameraOptions pixOptions, @Nullable Function1<? super PixEvents.Result, Unit> resultCallback) {
        // Unlike attachPixPicker, options may not be null here. A null throws before any fragment
        // is made.
        Intrinsics.checkNotNullParameter(pixOptions, "options");
        NewChatFragment pixFragment = new NewChatFragment(resultCallback);
        Bundle bundle = new Bundle();
        bundle.putParcelable("param_pix", pixOptions);
        pixFragment.setArguments(bundle);
        return pixFragment;
    }

    /**
     * Bit 1 of mask swaps in an empty list, which then sends null options.
     */
    public static /* synthetic */ void sendPreSelectedUrls$default(FragmentManager fragmentManager, ArrayList preSelectedUrls, int mask, Object obj) {
        if ((mask & 1) != 0) {
            preSelectedUrls = new ArrayList();
        }
        sendPreSelectedUrls(fragmentManager, preSelectedUrls);
    }

    /**
     * Sends the previously selected files as a fragment result; an empty list sends no options.
     * @param fragmentManager Fragment Manager
     * @param preSelectedUrls Selected file URIs
     */
    public static final void sendPreSelectedUrls(@NotNull FragmentManager fragmentManager, @NotNull ArrayList<Uri> preSelectedUrls) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        Intrinsics.checkNotNullParameter(preSelectedUrls, "preSelectedUrls");
        Pair[] pairArr = new Pair[1];
        CameraOptions pixOptions = null;
        // With an empty list pixOptions stays null, so receivers must handle a null "param_pix"
        // value.
        if (!preSelectedUrls.isEmpty()) {
            pixOptions = new CameraOptions();
            ArrayList<Uri> urls = pixOptions.getPreSelectedUrls();
            // Clearing first leaves exactly the given URIs, with nothing the new options object
            // held before.
            urls.clear();
            urls.addAll(preSelectedUrls);
            Unit unit = Unit.INSTANCE;
        }
        pairArr[0] = TuplesKt.to("param_pix", pixOptions);
        Bundle bundleOf = BundleKt.bundleOf(pairArr);
        // The result key "param_pix_key" differs from the bundle key "param_pix". Listen on the
        // first and read the second.
        fragmentManager.setFragmentResult("param_pix_key", bundleOf);
    }
}
