/*
 * Wraps CameraX for a camera screen: startCamera obtains the process camera provider
 * asynchronously, and once it is ready bindCameraUseCases picks a lens and aspect ratio, then
 * builds a preview and photo capture, video capture or both according to the capture mode. It
 * binds them to the activity's lifecycle. The bound ImageCapture and VideoCapture are kept in
 * fields, so takePhoto and captureVideo start nothing until a bind has assigned them. Both capture
 * paths write timestamp-named files into the directory from getOutputDirectory and report through
 * a callback taking a Uri and an error message. The options object is shared and is changed by the
 * flash button, so flash changes carry into later binds.
 */
package app.camera

import android.annotation.SuppressLint
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Log
import android.util.Range
import android.util.Size
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.OutputResults
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import app.binding.PixBinding
import options.AspectRatioMode
import options.CameraOptions
import options.CaptureMode
import options.FlashMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * CameraX binding and capture helpers.
 */
internal class CameraController(
    private val previewView: PreviewView,
    private val requireActivity: FragmentActivity,
    private val options: CameraOptions,
) {

    companion object {
        const val TAG = "CameraXBasic"
        const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        /**
         * Both ratios are long side over short side, matching how computeAspectRatio divides the
         * display size.
         */
        const val RATIO_4_3_VALUE = 4.0 / 3.0
        const val RATIO_16_9_VALUE = 16.0 / 9.0
    }

    /**
     * Main-thread executor used for the analyzer and for video recording events.
     */
    private val executor: Executor = ContextCompat.getMainExecutor(requireActivity)
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Assigned by bindCameraUseCases in the capture-mode branches that build photo capture;
     * takePhoto returns early while it is null.
     */
    var imageCapture: ImageCapture? = null
    /**
     * Assigned by bindCameraUseCases in the Video and combined branches; captureVideo starts
     * nothing while it is null.
     */
    var videoCapture: VideoCapture<Recorder>? = null
    /** The recording in progress; stop() ends it and saves the file. */
    var recording: Recording? = null
    private var preview: Preview? = null
    /**
     * Null until the future from startCamera completes; while it is null hasBackCamera and
     * hasFrontCamera report false and bindCameraUseCases throws.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /**
     * Collects the use cases for one bindToLifecycle call, and is cleared at the start of each
     * bind so repeated binds don't pile up entries.
     */
    private var useCases = ArrayList<UseCase>()

    /**
     * Dividing the longer side by the shorter makes the result independent of orientation; the
     * nearer of 4:3 and 16:9 wins, with ties going to 4:3. Example: 1080x2340 gives about 2.17,
     * which is 0.83 from 4/3 and 0.39 from 16/9, so RATIO_16_9. One zero side gives an infinite
     * ratio whose two distances tie, so 4:3; both zero gives NaN, the comparison is false, so
     * 16:9.
     */
    fun computeAspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
    }

    /**
     * Getting the provider is asynchronous: the listener runs on the main executor, stores the
     * provider and then binds, so the provider and capture fields are set only after it has run.
     */
    fun startCamera(binding: PixBinding) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireActivity)

        cameraProviderFuture.addListener(
            {
                // CameraProvider
                cameraProvider = cameraProviderFuture.get()

                // Attach use cases to the camera with the same lifecycle owner
                bindCameraUseCases(binding)

            },
            ContextCompat.getMainExecutor(requireActivity)
        )
    }

    /**
     * Keep-only-latest drops frames that arrive while the analyzer is busy instead of queueing
     * them, and 1280x720 is the requested target resolution.
     */
    fun buildImageAnalysis(): ImageAnalysis {
        val imageAnalyzer = ImageAnalysis.Builder()
            .setTargetResolution(Size(1280, 720))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        // Frames are received but not analyzed
        imageAnalyzer.setAnalyzer(executor) { }
        return imageAnalyzer
    }

    /**
     * Maps Off and On directly and every other mode, Disabled included, to auto, unlike the image
     * builder inside bindCameraUseCases, which maps Disabled to off.
     */
    fun createImageCapture(options: CameraOptions): ImageCapture {

        return ImageCapture.Builder()
            .apply {
                setTargetRotation(previewView.display.rotation)
                Log.e("flash mode", "->   " + options.flashMode.name)
                setFlashMode(
                    when (options.flashMode) {
                        FlashMode.Off -> ImageCapture.FLASH_MODE_OFF
                        FlashMode.On -> ImageCapture.FLASH_MODE_ON
                        else -> ImageCapture.FLASH_MODE_AUTO
                    }
                )
            }
            .setTargetRotation(previewView.display.rotation)
            .build()
    }

    fun bindCameraUseCases(binding: PixBinding) {
        // Returns without binding while the preview view has no display, because rotation and
        // screen metrics are read from it.
        val display = previewView.display ?: return

        // Get screen metrics used to pick the camera aspect ratio
        val metrics = DisplayMetrics().also { display.getRealMetrics(it) }

        // AUTO derives the ratio from the real display metrics, while the fixed modes ignore them;
        // a 1080x1920 screen gives 1.78 and so 16:9.
        val screenAspectRatio = when (options.ratio) {
            AspectRatioMode.RATIO_AUTO -> {
                computeAspectRatio(
                    metrics.widthPixels,
                    metrics.heightPixels
                )
            }

            AspectRatioMode.RATIO_4_3 -> AspectRatio.RATIO_4_3
            AspectRatioMode.RATIO_16_9 -> AspectRatio.RATIO_16_9
        }

        val rotation = previewView.display.rotation

        val cameraProvider = cameraProvider
            ?: throw IllegalStateException("Camera initialization failed.")

        useCases.clear()
        // Camera selector use case
        lensFacing = if (hasBackCamera() && (!options.preferFront || !hasFrontCamera())) {
            CameraSelector.LENS_FACING_BACK
        } else if (hasFrontCamera()) {
            CameraSelector.LENS_FACING_FRONT
        } else {
            throw IllegalStateException("Back and front camera are unavailable")
        }

        cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Preview
        preview = Preview.Builder().setTargetAspectRatio(screenAspectRatio)
            // Set initial target rotation
            .setTargetRotation(rotation)
            .build()
            .also {
                useCases.add(it)
            }

        // Targets the same aspect ratio and rotation as the preview, with minimize-latency capture
        // mode.
        fun image(options: CameraOptions): ImageCapture {
            return ImageCapture.Builder().apply {
                // Disabled maps to off; any flash mode other than Off, On or Disabled maps to auto.
                setFlashMode(
                    when (options.flashMode) {
                        FlashMode.Off, FlashMode.Disabled -> ImageCapture.FLASH_MODE_OFF
                        FlashMode.On -> ImageCapture.FLASH_MODE_ON
                        else -> ImageCapture.FLASH_MODE_AUTO
                    }
                )
            }
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .build()
        }

        // Picture yields photo capture and Video yields video capture, while any other mode yields
        // both. The branch's value is appended to useCases below, so the combined branch adds its
        // photo capture itself first.
        val useCase =
            when (options.captureMode) {
                CaptureMode.Picture -> {
                    imageCapture = image(options)
                    imageCapture
                }

                CaptureMode.Video -> {
                    videoCapture = buildVideoCapture(
                        screenAspectRatio,
                        options.videoSettings.frameRate,
                        options.videoSettings.bitRate,
                        options.videoSettings.audioBitRate
                    )
                    videoCapture
                }

                // Any other mode binds both photo and video capture
                else -> {
                    imageCapture = image(options)
                    useCases.add(imageCapture!!)
                    videoCapture = buildVideoCapture(
                        screenAspectRatio,
                        options.videoSettings.frameRate,
                        options.videoSettings.bitRate,
                        options.videoSettings.audioBitRate
                    )
                    videoCapture
                }
            }

        // The non-null assertion holds because each branch has just assigned the field it returns.
        useCases.add(useCase!!)

        // Must unbind the use-cases before rebinding them
        cameraProvider.unbindAll()

        // Binding errors are logged, not rethrown, and the capture fields assigned above keep
        // their values.
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            val camera = cameraProvider.bindToLifecycle(
                requireActivity,
                cameraSelector,
                *useCases.toTypedArray()
            )
            // The button is shown and wired only when the chosen lens has a flash unit; Disabled
            // then hides it again after its click listener is attached.
            val isFlash = camera.cameraInfo.hasFlashUnit()
            if (isFlash) {
                binding.flashButton.show()
                bindFlashControls(binding, options)
            }
            if (options.flashMode == FlashMode.Disabled) {
                binding.flashButton.hide()
            }


            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(previewView.surfaceProvider)
        } catch (exc: Exception) {
            Log.e(TAG, "Use case binding failed", exc)
        }
    }

    /**
     * Each tap on the flash button moves Auto to Off, Off to On and On to Auto, for the bound photo
     * capture and for later binds.
     */
    private fun bindFlashControls(binding: PixBinding, options: CameraOptions) {
        // Writes the new mode into the shared options object, so the next bind starts from it, and
        // applies it to the current photo capture at once without rebinding. Disabled, like On,
        // advances to Auto.
        binding.flashButton.setOnClickListener {
            options.flashMode = when (options.flashMode) {
                FlashMode.Auto -> FlashMode.Off
                FlashMode.Off -> FlashMode.On
                else -> FlashMode.Auto
            }
            imageCapture?.flashMode = when (options.flashMode) {
                FlashMode.Off -> ImageCapture.FLASH_MODE_OFF
                FlashMode.On -> ImageCapture.FLASH_MODE_ON
                else -> ImageCapture.FLASH_MODE_AUTO
            }
        }
    }

    /**
     * Unlike the preview built in bindCameraUseCases, this one sets no aspect ratio or rotation,
     * and it attaches the view's surface provider as soon as it is created.
     */
    fun buildPreview(): Preview {
        return Preview.Builder().build().also {
            it.setSurfaceProvider(previewView.surfaceProvider)
        }
    }

    /**
     * The aspect ratio is the Recorder's (VideoCapture's own setter throws). The Recorder has no
     * audio bit rate setting, so audioBitRate is not applied.
     */
    @SuppressLint("RestrictedApi")
    fun buildVideoCapture(
            screenAspectRatio: Int,
            frameRate: Int?,
            bitRate: Int?,
            audioBitRate: Int?
    ): VideoCapture<Recorder> {
        val recorder = Recorder.Builder()
        // A null bit rate leaves the Recorder's default encoding bit rate in place.
        if (bitRate != null) {
            recorder.setTargetVideoEncodingBitRate(bitRate)
        }
        recorder.setAspectRatio(screenAspectRatio)
        val builder = VideoCapture.Builder(recorder.build())
            // Set rotation for video
            .setTargetRotation(previewView.display.rotation)


        if (frameRate != null) {
            // A single-value range fixes the frame rate, so 30 becomes Range(30, 30); null leaves
            // it unset.
            builder.setTargetFrameRate(Range(frameRate, frameRate))
        }

        return builder.build()


    }

    fun getOutputDirectory(): File {
        // Creates the named subfolder under the first external media directory, and falls back to
        // filesDir when there is none or the folder still doesn't exist after mkdirs.
        val mediaDir = requireActivity.externalMediaDirs.firstOrNull()?.let {
            File(it, options.outputDirectoryName)
        }?.apply { mkdirs() }
        return if (mediaDir?.exists() == true) mediaDir else requireActivity.filesDir
    }


    fun hasBackCamera(): Boolean {
        // A provider that isn't ready yet counts as having no camera.
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }


    fun takePhoto(
        callback: (uri: Uri, error: String?) -> Unit
    ) {
        // With no photo capture bound it returns without invoking the callback. The file name is
        // the current time to the millisecond, formatted in Locale.US.
        val imageCapture =
            imageCapture
                ?: return

        val photoFile = File(
            getOutputDirectory(),
            SimpleDateFormat(
                FILENAME_FORMAT,
                Locale.US
            ).format(System.currentTimeMillis()) + ".jpg"
        )

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.takePicture(
            outputOptions, ContextCompat.getMainExecutor(requireActivity),
            PhotoCaptureCallback(callback, photoFile)
        )
    }


    @SuppressLint("RestrictedApi", "MissingPermission")
    fun captureVideo(
            callback: (Uri, error: String?) -> Unit
    ) {
        val videoFile = File(
            getOutputDirectory(),
            SimpleDateFormat(FILENAME_FORMAT, Locale.US
            ).format(System.currentTimeMillis()) + ".mp4")
        // With no video capture bound, the ?. chain yields null, so recording becomes null and the
        // callback is never invoked. Audio is enabled, which requires the record-audio permission
        // to be granted before this call.
        recording = videoCapture?.output?.prepareRecording(requireActivity,
                FileOutputOptions.Builder(videoFile).build())
                ?.withAudioEnabled()
                ?.start(executor, VideoCaptureCallback(videoFile, callback))
    }

    /**
     * Receives every recording event on the executor passed to start; the outcome arrives with the
     * Finalize event.
     */
    class VideoCaptureCallback(private val videoFile: File,
                               private val callback: (Uri, error: String?) -> Unit) : Consumer<VideoRecordEvent> {
        /** Only the end of a recording is reported: as saved, or as failed. */
        override fun accept(event: VideoRecordEvent) {
            if (event is VideoRecordEvent.Finalize) {
                // A failure whose cause has no message reports an empty message, along with
                // Uri.EMPTY.
                if (event.hasError()) onError(event.error, event.cause?.message ?: "", event.cause) else onVideoSaved(event.outputResults)
            }
        }

        fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
            Log.e(TAG, "video Capture failed: $message", cause)

            callback(Uri.EMPTY, message)
        }

        fun onVideoSaved(outputFileResults: OutputResults) {
            // This file Uri is used only in the log line.
            val savedUri = Uri.fromFile(videoFile)
            Log.e(TAG, "Video capture succeeded: $savedUri")
            // Reports the URI from the save results.
            val uri = outputFileResults.outputUri
            callback(uri, null)
        }
    }

    /**
     * Reports the Uri of the file it was created with, the same path takePhoto chose, rather than
     * a Uri taken from the save results.
     */
    class PhotoCaptureCallback(
        private val callback: (Uri, error: String?) -> Unit,
        private val photoFile: File
    ) : ImageCapture.OnImageSavedCallback {
        override fun onError(exc: ImageCaptureException) {
            Log.e(TAG, "Photo capture failed: ${exc.message}", exc)

            // On failure the callback gets Uri.EMPTY and the exception message, which may be null.
            callback(Uri.EMPTY, exc.message)
        }

        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
            val savedUri = Uri.fromFile(photoFile)

            callback(savedUri, null)
        }
    }


}
