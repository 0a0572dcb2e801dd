/*
 * Sends requests through the shared RemoteRepository and publishes each decrypted reply to
 * observers as an OfflineResult on one LiveData. Every request method hands the repository a
 * response class, the request string and a callback. The callback decrypts response.toString()
 * with CryptoUtils, wraps it with an operation code and sets succeeded. Observers of getResults
 * receive every operation on this one stream and tell them apart by getCode. The boolean each
 * method returns is read right after the request is handed over, so it reflects whichever callback
 * last ran before that moment.
 */
package com.quabenix.fablearning.ui.offlinecontents;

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

public class OfflineContentsViewModel extends ViewModel {

    public RemoteRepository apiClient;
    /**
     * Single stream shared by every request. Because setValue is used, the repository must deliver
     * its callbacks on the main thread, or setValue throws.
     */
    public final MutableLiveData<OfflineContentsViewModel.OfflineResult> results;
    /**
     * Written by every callback that posts a value. It starts false and keeps its last value when
     * a decrypt failure is only printed.
     */
    public Boolean succeeded;

    public OfflineContentsViewModel() {
        apiClient = RemoteRepository.getInstance();
        results = new MutableLiveData<>();
        succeeded = false;
    }

    public LiveData<OfflineContentsViewModel.OfflineResult> getResults() {
        return results;
    }

    /**
     * Posts FETCH_DETAILS with the decrypted reply. Unlike the other request methods, a failed
     * decrypt here also posts FAILED and sets succeeded to false.
     */
    public boolean fetchDetails(String lmsWebViewRequest) {
        apiClient.fetchCertificates(StatusResponse.class, lmsWebViewRequest, new ApiCallback() {
            @Override
            public void onResult(Object lmsResponse, Boolean isSuccess) {
                // isSuccess is ignored. If toString or decrypt throws, a FAILED result is posted and
                // succeeded is set to false.
                try {
                    results.setValue(new OfflineResult(OfflineResult.FETCH_DETAILS, CryptoUtils.decrypt(lmsResponse.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    results.setValue(new OfflineResult(OfflineResult.FAILED, null));
                    succeeded = false;
                }
            }

            @Override
            public void onError(Throwable t) {
                results.setValue(new OfflineResult(OfflineResult.FAILED, null));
                succeeded = false;
            }
        });
        // Read immediately after the request is passed on, so true here means an earlier callback
        // succeeded, unless the repository ran this callback before returning.
        return succeeded;
    }

    /**
     * Posts under FETCH_DETAILS as well, so observers cannot tell this reply from fetchDetails or
     * fetchSummary by code alone.
     */
    public boolean fetchContent(String lmsWebViewRequest) {
        apiClient.fetchHistory(StatusResponse.class, lmsWebViewRequest, new ApiCallback() {
            @Override
            public void onResult(Object lmsResponse, Boolean isSuccess) {
                try {
                    results.setValue(new OfflineContentsViewModel.OfflineResult(OfflineResult.FETCH_DETAILS, CryptoUtils.decrypt(lmsResponse.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    // On a decrypt failure nothing is posted and succeeded keeps its previous
                    // value, so observers see no result for this request.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                results.setValue(new OfflineResult(OfflineResult.FAILED, null));
                succeeded = false;
            }
        });
        return succeeded;
    }

    /**
     * Posts OPEN_PAGE with the decrypted reply, or FAILED on a transport error.
     */
    public boolean download(String lmsWebViewRequest) {
        apiClient.logout(DownloadRequest.class, lmsWebViewRequest, new ApiCallback() {
            @Override
            public void onResult(Object lmsResponse, Boolean isSuccess) {
                try {
                    results.setValue(new OfflineContentsViewModel.OfflineResult(OfflineContentsViewModel.OfflineResult.OPEN_PAGE, CryptoUtils.decrypt(lmsResponse.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                results.setValue(new OfflineContentsViewModel.OfflineResult(OfflineContentsViewModel.OfflineResult.FAILED, null));
                succeeded = false;
            }
        });
        return succeeded;
    }

    /**
     * Posts SAVE_PAGE with the decrypted reply, or FAILED on a transport error.
     */
    public boolean save(String lmsWebViewRequest) {
        apiClient.deleteAccount(LessonContent.class, lmsWebViewRequest, new ApiCallback() {
            @Override
            public void onResult(Object lmsResponse, Boolean isSuccess) {
                try {
                    results.setValue(new OfflineContentsViewModel.OfflineResult(OfflineContentsViewModel.OfflineResult.SAVE_PAGE, CryptoUtils.decrypt(lmsResponse.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                results.setValue(new OfflineContentsViewModel.OfflineResult(OfflineContentsViewModel.OfflineResult.FAILED, null));
                succeeded = false;
            }
        });
        return succeeded;
    }

    /**
     * Posts DELETE_PAGE with the decrypted reply, or FAILED on a transport error.
     */
    public boolean delete(String lmsWebViewRequest) {
        apiClient.resetPassword(ReferenceTrack.class, lmsWebViewRequest, new ApiCallback() {
            @Override
            public void onResult(Object lmsResponse, Boolean isSuccess) {
                try {
                    results.setValue(new OfflineContentsViewModel.OfflineResult(OfflineContentsViewModel.OfflineResult.DELETE_PAGE, CryptoUtils.decrypt(lmsResponse.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                results.setValue(new OfflineContentsViewModel.OfflineResult(OfflineContentsViewModel.OfflineResult.FAILED, null));
                succeeded = false;
            }
        });
        return succeeded;
    }

    /**
     * Posts FETCH_DETAILS with the decrypted reply, or FAILED on a transport error.
     */
    public boolean fetchSummary(String lmsWebViewRequest) {
        apiClient.fetchCalendar(StatusResponse.class, lmsWebViewRequest, new ApiCallback() {
            @Override
            public void onResult(Object lmsResponse, Boolean isSuccess) {
                try {
                    results.setValue(new OfflineResult(OfflineResult.FETCH_DETAILS, CryptoUtils.decrypt(lmsResponse.toString())));
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                results.setValue(new OfflineResult(OfflineResult.FAILED, null));
                succeeded = false;
            }
        });
        return succeeded;
    }

    /**
     * A non-static inner class, so each result holds a reference to the view model that built it.
     * Codes 0 to 4 are distinct, and content is null for every FAILED result posted here.
     */
    public class OfflineResult {
        public static final int FETCH_DETAILS = 4;
        public static final int FAILED = 3;
        public static final int DELETE_PAGE = 2;
        public static final int SAVE_PAGE = 1;
        public static final int OPEN_PAGE = 0;
        public final int code;
        public String content;

        public OfflineResult(int code, String content) {
            this.code = code;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public int getCode() {
            return code;
        }

        /**
         * Replaces content in place. Because LiveData keeps this same object, an observer that
         * attaches later receives the cleared content with its code unchanged.
         */
        public void clearContent() {
            content = "";
        }
    }

}
