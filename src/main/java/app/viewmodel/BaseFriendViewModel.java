/*
 * Groups ResponseHandler subclasses that react to friend, map, square, shop and log responses on
 * behalf of a BaseFriendViewModel. Each handler takes the view model and, in some cases, a dialog
 * or a gender value, and reacts through ResponseHandler's onSuccess, onFailure and onNetworkError
 * callbacks. Every handler here that overrides the error callbacks calls super first and then
 * dismisses its dialog. NearbyUsersHandler, ShopHandler and AddShopFriendHandler write into the
 * shared ChatManager singleton; the other handlers only close dialogs, show a toast or do nothing.
 */
package app.viewmodel;

import android.app.Application;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.AddFriendResult;
import com.welviren.dating.model.FastListBean;
import com.welviren.dating.model.FindFriendBean;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.model.MapMatchBean;
import com.welviren.dating.model.MapNPBean;
import com.welviren.dating.model.ShopBean;
import com.welviren.dating.model.SquareMsgBean;
import com.welviren.dating.model.SuccessBean;

import app.common.util.ToastUtils;
import app.dialog.LoadingDialog;
import app.im.session.ChatManager;

/**
 * Adds nothing to SimpleViewModel. It only passes the Application through.
 * Nothing creates the response handlers nested in it.
 */
public class BaseFriendViewModel extends SimpleViewModel {

    public BaseFriendViewModel(Application application) {
        super(application);
    }

    /**
     * Caches nearby users in ChatManager on success.
     */
    public static class NearbyUsersHandler extends ResponseHandler<MapNPBean> {
        public final BaseFriendViewModel viewModel;

        public NearbyUsersHandler(BaseFriendViewModel baseFriendViewModel) {
            this.viewModel = baseFriendViewModel;
        }

        @Override
        public void onSuccess(MapNPBean data) {
            // data itself must be non-null. The guard covers only datas and datas.data, so a
            // response without a nested list caches nothing.
            if (!(data.datas == null || data.datas.data == null)) {
                ChatManager.getInstance().saveUserInfos(data.datas.data);
            }
        }
    }

    /**
     * Success is ignored here, and errors go to ResponseHandler's own callbacks because none are
     * overridden. The same holds for FindFriendHandler, SquareMsgHandler, FastListHandler,
     * MapLogHandler, FriendHandler, SuccessHandler and AddFriendHandler.
     */
    public static class MapMatchHandler extends ResponseHandler<MapMatchBean> {
        public final BaseFriendViewModel viewModel;

        public MapMatchHandler(BaseFriendViewModel baseFriendViewModel) {
            this.viewModel = baseFriendViewModel;
        }

        @Override
        public void onSuccess(MapMatchBean data) {
        }
    }

    public static class FindFriendHandler extends ResponseHandler<FindFriendBean> {
        public final BaseFriendViewModel viewModel;

        public FindFriendHandler(BaseFriendViewModel baseFriendViewModel) {
            this.viewModel = baseFriendViewModel;
        }

        @Override
        public void onSuccess(FindFriendBean data) {
        }
    }

    public static class SquareMsgHandler extends ResponseHandler<SquareMsgBean> {
        public final BaseFriendViewModel viewModel;

        public SquareMsgHandler(BaseFriendViewModel baseFriendViewModel) {
            this.viewModel = baseFriendViewModel;
        }

        @Override
        public void onSuccess(SquareMsgBean data) {
        }
    }

    public static class FastListHandler extends ResponseHandler<FastListBean> {
        public final BaseFriendViewModel viewModel;

        public FastListHandler(BaseFriendViewModel baseFriendViewModel) {
            this.viewModel = baseFriendViewModel;
        }

        @Override
        public void onSuccess(FastListBean data) {
        }
    }

    /**
     * Shows a fixed confirmation toast on success. Failures are left to ResponseHandler's
     * defaults.
     */
    public static class SaveToastHandler extends ResponseHandler<SuccessBean> {
        public final BaseFriendViewModel viewModel;

        public SaveToastHandler(BaseFriendViewModel baseFriendViewModel) {
            this.viewModel = baseFriendViewModel;
        }

        @Override
        public void onSuccess(SuccessBean data) {
            ToastUtils.show("保存成功");
        }
    }

    /**
     * Dismisses the dialog only on success. A failure or network error leaves it showing, because
     * neither callback is overridden. tipDialog must be non-null.
     */
    public static class TipDialogHandler extends ResponseHandler<SuccessBean> {
        public final BaseFriendViewModel viewModel;
        public final QMUITipDialog tipDialog;

        public TipDialogHandler(BaseFriendViewModel baseFriendViewModel, QMUITipDialog tipDialog) {
            this.viewModel = baseFriendViewModel;
            this.tipDialog = tipDialog;
        }

        @Override
        public void onSuccess(SuccessBean data) {
            this.tipDialog.dismiss();
        }
    }

    /**
     * Dismisses the loading dialog on every outcome: success, server failure and network error.
     * The error paths run the base handling before the dialog closes.
     */
    public static class SquareMsgLoadingHandler extends ResponseHandler<SquareMsgBean> {
        public final BaseFriendViewModel viewModel;
        public final LoadingDialog loadingDialog;

        public SquareMsgLoadingHandler(BaseFriendViewModel baseFriendViewModel, LoadingDialog loadingDialog) {
            this.viewModel = baseFriendViewModel;
            this.loadingDialog = loadingDialog;
        }

        @Override
        public void onSuccess(SquareMsgBean data) {
            this.loadingDialog.dismiss();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            this.loadingDialog.dismiss();
        }

        @Override
        public void onNetworkError(Throwable e) {
            super.onNetworkError(e);
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Works like SquareMsgLoadingHandler, but with a QMUITipDialog that may be null. Each outcome
     * checks for null before dismissing.
     */
    public static class MapDialogUserHandler extends ResponseHandler<MapDialogUserBean> {
        public final BaseFriendViewModel viewModel;
        public final QMUITipDialog tipDialog;

        public MapDialogUserHandler(BaseFriendViewModel baseFriendViewModel, QMUITipDialog tipDialog) {
            this.viewModel = baseFriendViewModel;
            this.tipDialog = tipDialog;
        }

        @Override
        public void onSuccess(MapDialogUserBean data) {
            if (this.tipDialog != null) {
                this.tipDialog.dismiss();
            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            if (this.tipDialog != null) {
                this.tipDialog.dismiss();
            }
        }

        @Override
        public void onNetworkError(Throwable e) {
            super.onNetworkError(e);
            if (this.tipDialog != null) {
                this.tipDialog.dismiss();
            }
        }
    }

    /**
     * Needs a non-null tipDialog, because all three outcomes dismiss it. On success the dialog
     * closes before data.datas is stored with ChatManager.saveShops.
     */
    public static class ShopHandler extends ResponseHandler<ShopBean> {
        public final BaseFriendViewModel viewModel;
        public final QMUITipDialog tipDialog;

        public ShopHandler(BaseFriendViewModel baseFriendViewModel, QMUITipDialog tipDialog) {
            this.viewModel = baseFriendViewModel;
            this.tipDialog = tipDialog;
        }

        @Override
        public void onSuccess(ShopBean data) {
            this.tipDialog.dismiss();
            ChatManager.getInstance().saveShops(data.datas);
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            this.tipDialog.dismiss();
        }

        @Override
        public void onNetworkError(Throwable e) {
            super.onNetworkError(e);
            this.tipDialog.dismiss();
        }
    }

    /**
     * Handles success only. A null tipDialog is skipped, and errors do not dismiss the dialog.
     */
    public static class MapLogDialogHandler extends ResponseHandler<MapLogBean> {
        public final BaseFriendViewModel viewModel;
        public final QMUITipDialog tipDialog;

        public MapLogDialogHandler(BaseFriendViewModel baseFriendViewModel, QMUITipDialog tipDialog) {
            this.viewModel = baseFriendViewModel;
            this.tipDialog = tipDialog;
        }

        @Override
        public void onSuccess(MapLogBean data) {
            if (this.tipDialog != null) {
                this.tipDialog.dismiss();
            }
        }
    }

    public static class MapLogHandler extends ResponseHandler<MapLogBean> {
        public final BaseFriendViewModel viewModel;

        public MapLogHandler(BaseFriendViewModel baseFriendViewModel) {
            this.viewModel = baseFriendViewModel;
        }

        @Override
        public void onSuccess(MapLogBean data) {
        }
    }

    public static class FriendHandler extends ResponseHandler<FriendBean> {
        public final BaseFriendViewModel viewModel;

        public FriendHandler(BaseFriendViewModel baseFriendViewModel) {
            this.viewModel = baseFriendViewModel;
        }

        @Override
        public void onSuccess(FriendBean data) {
        }
    }

    public static class SuccessHandler extends ResponseHandler<SuccessBean> {
        public final BaseFriendViewModel viewModel;

        public SuccessHandler(BaseFriendViewModel baseFriendViewModel) {
            this.viewModel = baseFriendViewModel;
        }

        @Override
        public void onSuccess(SuccessBean data) {
        }
    }

    /**
     * gender is fixed at construction and decides, on success, whether ChatManager reloads its
     * friend list.
     */
    public static class AddShopFriendHandler extends ResponseHandler<AddFriendResult<AddFriendResult.ShopResult>> {
        public final BaseFriendViewModel viewModel;
        public final int gender;

        public AddShopFriendHandler(BaseFriendViewModel baseFriendViewModel, int gender) {
            this.viewModel = baseFriendViewModel;
            this.gender = gender;
        }

        @Override
        public void onSuccess(AddFriendResult<AddFriendResult.ShopResult> data) {
            // Only gender 3 or 4 triggers the reload. For example, gender 1 returns with no
            // effect. The response body is never read.
            if (this.gender == 3 || this.gender == 4) {
                ChatManager.getInstance().loadFriends();
            }
        }
    }

    /**
     * Uses the raw AddFriendResult type, so no payload type is checked here.
     */
    public static class AddFriendHandler extends ResponseHandler<AddFriendResult> {
        public final BaseFriendViewModel viewModel;

        public AddFriendHandler(BaseFriendViewModel baseFriendViewModel) {
            this.viewModel = baseFriendViewModel;
        }

        @Override
        public void onSuccess(AddFriendResult data) {
        }
    }
}
