/*
 * Drives a download progress screen: it reads an image list and an id from a Bundle, asks for a
 * goods QR code URL and an article QR code URL, and once both requests have stopped it downloads
 * every image plus each QR code that came back. Each download is tracked as a DownloadState entry.
 * File callbacks update those entries and recompute a percentage, which goes to the IDownloadView
 * as progress, failure or success. The list is cleared when everything is finished.
 */
package com.velritia.rrdcommon.business.discover.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.view.iview.IDownloadView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.HttpClient;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.FileCallback;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.utils.StringUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提示下载进度页面
 */

public class DownloadPresenter extends BasePresenter<IDownloadView> {

    /**
     * Set in each request's onStop callback; checkQrCode waits until both are true.
     */
    private boolean isReqGoodsFinish = false;
    private boolean isReqArticleFinish = false;
    /**
     * Set while building the download list when no QR code URL was received, then passed to the
     * view on success.
     */
    private boolean goodsQrEmpty = false;
    private boolean articleQrEmpty = false;
    private List<DiscoverBean.DiscoverImgBean> imgList;
    /**
     * One entry per URL to download; progress is computed from how many entries have left
     * STATE_DOWNLOADING.
     */
    private List<DownloadState> downloadStateList = new ArrayList<>();
    private DiscoverBiz discoverBiz = new DiscoverBiz();
    private String goodsCodeUrl;
    private String articleCodeUrl;

    public void initParams(Bundle bundle) {
        if (bundle != null) {
            // The image list is read from the "discover" key before the QR requests start, so
            // downloadImages has it once both requests end.
            imgList = (List<DiscoverBean.DiscoverImgBean>) bundle.getSerializable("discover");
            String id = bundle.getString("id");
            getPics(id);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void getPics(String id) {
        reqGoodsCode(id);
        reqArticleCode(id);
    }

    private void reqGoodsCode(String id) {
        discoverBiz.getShareQrCode(id, "goods", new Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.getJSONObject("data");
                // If the response has no data object, goodsCodeUrl stays null and this QR code is
                // left out of the downloads.
                if (data != null) goodsCodeUrl = data.getString("url");
            }

            @Override
            public void onFail(int state, String error) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                // The flag is set in onStop rather than onSuccess, so a request that fails still
                // counts as finished when onStop runs.
                isReqGoodsFinish = true;
                checkQrCode();
            }
        });
    }

    private void reqArticleCode(String id) {
        discoverBiz.getShareQrCode(id, "article", new Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.getJSONObject("data");
                // If the response has no data object, articleCodeUrl stays null and the article QR
                // code is skipped.
                if (data != null) articleCodeUrl = data.getString("url");
            }

            @Override
            public void onFail(int state, String error) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                isReqArticleFinish = true;
                checkQrCode();
            }
        });
    }

    private void checkQrCode() {
        // Whichever request stops second gets past this check and starts the downloads; the first
        // one returns here.
        if (!isReqGoodsFinish || !isReqArticleFinish) return;
        //两个二维码请求都结束后开始下载
        downloadImages(imgList);
    }

    /**
     * Every entry is added before any download starts, so the list size, the divisor for progress,
     * is fixed before the first callback arrives.
     */
    private void downloadImages(List<DiscoverBean.DiscoverImgBean> imgList) {
        for (DiscoverBean.DiscoverImgBean imgBean : imgList) {
            downloadStateList.add(new DownloadState(DownloadState.STATE_DOWNLOADING, BaseURLConstant.parseImageUrl(imgBean.getImg())));
        }
        if (StringUtil.isNotEmpty(goodsCodeUrl)) {
            downloadStateList.add(new DownloadState(DownloadState.STATE_DOWNLOADING, BaseURLConstant.parseImageUrl(goodsCodeUrl)));
        } else {
            goodsQrEmpty = true;
        }
        if (StringUtil.isNotEmpty(articleCodeUrl)) {
            downloadStateList.add(new DownloadState(DownloadState.STATE_DOWNLOADING, BaseURLConstant.parseImageUrl(articleCodeUrl)));
        } else {
            articleQrEmpty = true;
        }
        for (DownloadState downloadState : downloadStateList) {
            downloadImg(downloadState);
        }
    }

    private void downloadImg(final DownloadState downloadState) {
        HttpClient httpClient = new HttpClient();
        httpClient.downloadFile(downloadState.getUrl(), new FileCallback() {
            @Override
            public void onSuccess(File file) {
                // If the view is gone, the result is dropped and the state is not updated.
                if (getView() == null) return;
                updateState(downloadState, DownloadState.STATE_DOWNLOAD_SUCCESS);
                checkDownloadState();
                //刷新媒体库 （保存图片使媒体库生效）
                ImageUtil.addMediaStore(getActivity(), file, file.getAbsolutePath());
            }

            @Override
            public void onFail(int state, String error) {
                if (getView() == null) return;
                updateState(downloadState, DownloadState.STATE_DOWNLOAD_FAIL);
                checkDownloadState();
            }
        });
    }

    /**
     * Entries are matched by URL, so one callback marks every entry that shares that URL.
     */
    private void updateState(DownloadState downloadState, int state) {
        for (DownloadState each : downloadStateList) {
            if (downloadState.url.equals(each.url)) {
                each.setState(state);
            }
        }
    }

    private void checkDownloadState() {
        // This guard avoids dividing by zero once the list has been cleared after completion.
        if (downloadStateList.isEmpty()) return;
        int finishedCount = 0;
        boolean failed = false;
        for (DownloadState state : downloadStateList) {
            if (state.getState() != DownloadState.STATE_DOWNLOADING) ++finishedCount;
            if (state.getState() == DownloadState.STATE_DOWNLOAD_FAIL) failed = true;
        }
        // The float cast prevents integer division. For example, 2 finished of 5 gives 40, and 5
        // of 5 gives 100, which moves on to the fail or success branch.
        int progress = (int) (((float) finishedCount / downloadStateList.size()) * 100);
        if (progress < 100) {
            refreshProgress(progress);
        } else if (failed) {
            downloadFail();
        } else {
            downloadSuccess();
        }
    }

    private void refreshProgress(int progress) {
        if (getView() == null) return;
        getView().onProgress(progress);
    }

    private void downloadSuccess() {
        // The two flags tell the view which QR codes were missing from the download.
        if (getView() != null) getView().onDownloadSuccess(goodsQrEmpty, articleQrEmpty);
        // 下载成功，清空
        downloadStateList.clear();
    }

    private void downloadFail() {
        if (getView() != null) getView().onDownloadFail();
        downloadStateList.clear();
    }

    /**
     * Pairs one download URL with its current state; updateState changes the state in place.
     */
    public static class DownloadState implements Serializable {

        /**
         * Entries start as downloading and are set to success or fail by the file callbacks.
         */
        static final int STATE_DOWNLOADING = 0;
        static final int STATE_DOWNLOAD_SUCCESS = 1;
        static final int STATE_DOWNLOAD_FAIL = 2;
        String url;
        int state;

        DownloadState(int state, String url) {
            this.state = state;
            this.url = url;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
