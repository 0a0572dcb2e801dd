package com.quabenix.fablearning.ui.lmswebview;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.api.RemoteRepository;
import callback.ApiCallback;
import crypto.CryptoUtils;
import download.DownloadRequest;
import lesson.LessonContent;
import app.login.StatusResponse;
import app.learning.tracking.ReferenceTrack;

/**
 * All request methods share one results holder and one succeeded flag. Results from different
 * requests therefore arrive through the same channel, and observers can tell them apart only by
 * code.
 */
public class LmsWebViewModel extends ViewModel {

    public RemoteRepository apiClient;
    public final MutableLiveData<LmsWebViewModel.ViewResult> results;
    /**
     * Whichever request callback runs last overwrites this. Starting a new request never resets
     * it.
     */
    public Boolean succeeded;

    // Constructor.
    public LmsWebViewModel() {
        apiClient = RemoteRepository.getInstance();
        results = new MutableLiveData<>();
        succeeded = false;
    }

    /**
     * Returns the results posted by the requests of this model.
     * @return the observable results.
     */
    public LiveData<LmsWebViewModel.ViewResult> getResults() {
        return results;
    }

    /**
     * Requests a download and posts the result with code OPEN_PAGE, or FAILED on error.
     * @param lmsWebViewRequest the request string.
     * @return boolean, succeeded, as set by the last finished request
     */
    public boolean download(String lmsWebViewRequest) {
        // The return value is read right after this call, so it reflects this request only if a
        // callback has already run by then. Otherwise it is left over from an earlier request, and
        // it is false before any request.
        apiClient.fetchNotifications(DownloadRequest.class, lmsWebViewRequest, new ApiCallback() {
            @Override
            public void onResult(Object lmsResponse, Boolean isSuccess) {
                // isSuccess is ignored, so every onResult counts as a success once decryption
                // passes. If toString or decrypt throws, FAILED is posted and succeeded is false.
                try {
                    results.setValue(new ViewResult(ViewResult.OPEN_PAGE, CryptoUtils.decrypt(lmsResponse.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    results.setValue(new ViewResult(ViewResult.FAILED, null));
                    succeeded = false;
                }
            }

            @Override
            public void onError(Throwable t) {
                // Failures carry null content, so observers must check the code before reading the
                // content.
                results.setValue(new ViewResult(ViewResult.FAILED, null));
                succeeded = false;
            }
        });
        return succeeded;
    }

    /**
     * Requests a save and posts the result with code SAVE_PAGE, or FAILED on error.
     * @param lmsWebViewRequest the request string.
     * @return boolean, succeeded, as set by the last finished request
     */
    public boolean save(String lmsWebViewRequest) {
        apiClient.fetchBranding(LessonContent.class, lmsWebViewRequest, new ApiCallback() {
            @Override
            public void onResult(Object lmsResponse, Boolean isSuccess) {
                try {
                    results.setValue(new ViewResult(ViewResult.SAVE_PAGE, CryptoUtils.decrypt(lmsResponse.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    results.setValue(new ViewResult(ViewResult.FAILED, null));
                    succeeded = false;
                }
            }

            @Override
            public void onError(Throwable t) {
                results.setValue(new ViewResult(ViewResult.FAILED, null));
                succeeded = false;
            }
        });
        return succeeded;
    }

    /**
     * Requests a delete and posts the result with code DELETE_PAGE, or FAILED on error.
     * @param lmsWebViewRequest the request string.
     * @return boolean, succeeded, as set by the last finished request
     */
    public boolean delete(String lmsWebViewRequest) {
        apiClient.fetchReport(ReferenceTrack.class, lmsWebViewRequest, new ApiCallback() {
            @Override
            public void onResult(Object lmsResponse, Boolean isSuccess) {
                try {
                    results.setValue(new ViewResult(ViewResult.DELETE_PAGE, CryptoUtils.decrypt(lmsResponse.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                results.setValue(new ViewResult(ViewResult.FAILED, null));
                succeeded = false;
            }
        });
        return succeeded;
    }

    /**
     * Requests details and posts the result with code FETCH_CONTENT, or FAILED on error.
     * @param lmsWebViewRequest the request string.
     * @return boolean, succeeded, as set by the last finished request
     */
    public boolean fetchDetails(String lmsWebViewRequest) {
        // fetchDetails, fetchContent and fetchSummary all report FETCH_CONTENT, so the code alone
        // does not show which request answered.
        apiClient.fetchCertificates(StatusResponse.class, lmsWebViewRequest, new ApiCallback() {
            @Override
            public void onResult(Object lmsResponse, Boolean isSuccess) {
                try {
                    results.setValue(new ViewResult(ViewResult.FETCH_CONTENT, CryptoUtils.decrypt(lmsResponse.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                results.setValue(new ViewResult(ViewResult.FAILED, null));
                succeeded = false;
            }
        });
        return succeeded;
    }

    /**
     * Fetches content and posts the result with code FETCH_CONTENT, or FAILED on error.
     * @param lmsWebViewRequest the request string.
     * @return boolean, succeeded, as set by the last finished request
     */
    public boolean fetchContent(String lmsWebViewRequest) {
            apiClient.fetchHistory(StatusResponse.class, lmsWebViewRequest, new ApiCallback() {
                @Override
                public void onResult(Object lmsResponse, Boolean isSuccess) {
                    try {
                        results.setValue(new ViewResult(ViewResult.FETCH_CONTENT, CryptoUtils.decrypt(lmsResponse.toString())));
                        succeeded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    results.setValue(new ViewResult(ViewResult.FAILED, null));
                    succeeded = false;
                }
            });
        return succeeded;
    }

    /**
     * Requests a summary and posts the result with code FETCH_CONTENT, or FAILED on error.
     * @param lmsWebViewRequest the request string.
     * @return boolean, succeeded, as set by the last finished request
     */
    public boolean fetchSummary(String lmsWebViewRequest) {
        apiClient.fetchCalendar(StatusResponse.class, lmsWebViewRequest, new ApiCallback() {
            @Override
            public void onResult(Object lmsResponse, Boolean isSuccess) {
                try {
                    results.setValue(new ViewResult(ViewResult.FETCH_CONTENT, CryptoUtils.decrypt(lmsResponse.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                results.setValue(new ViewResult(ViewResult.FAILED, null));
                succeeded = false;
            }
        });
        return succeeded;
    }

    /**
     * Collapses contents of view
     * @param v from which to collapse contents
     */
    public void collapse(final View v) {
        // This comes from the last measure pass. If the view was never measured it is 0, and the
        // duration below becomes 0 too.
        final int initialHeight = v.getMeasuredHeight();
        Animation anim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // At the end the view is hidden rather than kept at height 0. Its layout height
                // stays at the last frame's value, which is why expand sets the height again
                // before showing the view.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // This gives about one millisecond per dp of height: 300 px at density 2.0 gives 150 ms.
        anim.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(anim);
    }

    /**
     * Expands contents of view
     * @param v to be expanded
     */
    public void expand(final View v) {
        // This measures the natural height at the parent's current width with no height limit,
        // before the view is shown. The parent must be a View and already laid out, otherwise its
        // width is 0.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int initialHeight = v.getMeasuredHeight();
        // Starting at 1 px keeps the view from showing at full height for a frame once it is made
        // visible.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation anim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT so the view follows later content
                // changes instead of staying fixed at the measured height.
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (initialHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // This uses the same timing as collapse, roughly 1 ms per dp.
        anim.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(anim);
    }

    /**
     * Fetches the title and posts it with code FETCH_TITLE, also on error.
     * @param lmsWebViewRequest the request string.
     * @return boolean, succeeded, as set by the last finished request
     */
    public boolean fetchTitle(String lmsWebViewRequest) {
        apiClient.fetchGrades(String.class, lmsWebViewRequest, new ApiCallback() {
            @Override
            public void onResult(Object response, Boolean isSuccess) {
                try {
                    results.setValue(new ViewResult(ViewResult.FETCH_TITLE, CryptoUtils.decrypt(response.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Unlike the other requests, a failure here is reported as FETCH_TITLE with null
                // content, never as FAILED.
                results.setValue(new ViewResult(ViewResult.FETCH_TITLE, null));
                succeeded = false;
            }
        });
        return succeeded;
    }

    public void slideOut(View v) {
        // v.getHeight() is 0 before layout, which gives no movement. With fill-after, the view
        // stays drawn at its end offset but remains VISIBLE and keeps its layout space.
        Animation slideDown = new TranslateAnimation(0, 0, 0, v.getHeight());
        slideDown.setDuration(500);
        slideDown.setFillAfter(true);
        v.startAnimation(slideDown);
    }

    public void slideIn(View v) {
        // The view is made visible first so the slide is seen from its start. slideOut never hides
        // the view, so this matters only when it was hidden elsewhere.
        v.setVisibility(View.VISIBLE);
        Animation slideUp = new TranslateAnimation(0, 0, v.getHeight(), 0);
        slideUp.setDuration(500);
        slideUp.setFillAfter(true);
        v.startAnimation(slideUp);
    }

    /**
     * Codes are plain ints from 0 to 5. FAILED always comes with null content, and FETCH_TITLE may
     * as well.
     */
    public class ViewResult {
        public static final int FETCH_TITLE = 5;
        public static final int FETCH_CONTENT = 4;
        public static final int FAILED = 3;
        public static final int DELETE_PAGE = 2;
        public static final int SAVE_PAGE = 1;
        public static final int OPEN_PAGE = 0;
        public final int code;
        public final String content;

        public ViewResult(int code, String content) {
            this.code = code;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public int getCode() {
            return code;
        }
    }
}
