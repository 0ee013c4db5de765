/*
 * Builds and shows the app's dialogs from one singleton. Most methods assemble a new dialog with
 * DialogHelper.Builder, inflate a layout, fill its views, attach listener objects or lambdas, and
 * then call show(). Results reach the caller only through the callbacks passed in. The progress
 * dialog is the one place state is kept across calls: sDialogMap caches it per Context. For that
 * reason showProgress and hideProgress must be called with the same Context for the cached entry
 * to be reused and later removed.
 */
package com.rj.payinjoy.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView

import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domain.formatToDollar
import com.rj.payinjoy.domain.isIn
import com.rj.payinjoy.domain.model.Level
import com.rj.payinjoy.domain.model.PayAccountInfo
import com.rj.payinjoy.domain.model.Text
import com.rj.payinjoy.domain.model.UpdateInfo
import com.rj.payinjoy.tools.DoubleClickHandler
import com.rj.payinjoy.user.UserManager
import com.rj.payinjoy.widget.addressSelector.LevelProvider
import com.rj.payinjoy.widget.addressSelector.LevelSelector
import com.rj.payinjoy.widget.richtextview.RichTextView

import io.reactivex.disposables.Disposable

import java.io.File

import com.rj.payinjoy.domainimpl.setDrawableStart
import com.kelin.photoselector.PhotoSelector
import kotlin.jvm.internal.Ref

/**
 * A Kotlin object, so there is one instance per process and sDialogMap is shared by every caller
 * and screen.
 */
object StyleHelper {

    /**
     * Holds each Context's progress dialog. showProgress adds an entry only when it creates and
     * shows a new dialog. hideProgress removes the entry only when that dialog is still showing.
     */
    internal val sDialogMap = HashMap<Context, Dialog>()

    /**
     * Repeated calls with the same context reuse the cached dialog and only update its label.
     * Because of this, cancelable takes effect only on the call that creates the dialog. An empty
     * text hides the label: for example, text = "" shows the dialog without its text view.
     */
    fun showProgress(context: Context?, cancelable: Boolean = true, text: String = "请稍候...") {
        // A null context makes the whole call a no-op.
        context ?: return
        var dialog = sDialogMap[context]
        if (dialog == null) {
            dialog = Dialog(context, R.style.CommonWidgetDialog_Center)
            dialog.setContentView(R.layout.loading_progress)
            // The window is asserted non-null with !!. MATCH_PARENT width spans the screen, while
            // WRAP_CONTENT height follows the layout.
            val params = dialog.window!!.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT //是否铺满屏幕
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = params
            // Touches outside never close the progress dialog. Back closes it only when cancelable
            // was true at creation.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(cancelable)
            // The listener is built with the same context that serves as the map key.
            dialog.setOnDismissListener(ProgressDismissListener(context))
            //显示对话框
            dialog.show()
            // The dialog is stored after show(), so any later call with this context takes the
            // reuse path and skips creation.
            sDialogMap[context] = dialog
        }

        val dialogText = dialog.findViewById<TextView>(R.id.tv_load_dialog)
        // Visibility is recomputed on every call. A later non-empty text therefore makes a label
        // hidden by an earlier empty text visible again.
        var visibility = View.VISIBLE
        if (text.isEmpty()) {
            visibility = View.GONE
        } else {
            dialogText.text = text
        }
        dialogText.visibility = visibility
    }

    /**
     * Dismisses and forgets the cached dialog for this context. A null context, a missing entry,
     * or a dialog that is no longer showing leaves everything untouched.
     */
    fun hideProgress(context: Context?) {
        context ?: return
        val dialog = sDialogMap[context]
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
            sDialogMap.remove(context)
        }
    }

    /**
     * Builds a new dialog on every call, closable by touching outside or pressing back. The
     * countdown view is revealed and a timer started only when onDismiss is given. Without
     * onDismiss, no timer is created, so the user closes the toast.
     */
    fun showModalCenterToast(context: Context, text: String, onDismiss: ((Boolean) -> Unit)? = null) {
        val dialog = Dialog(context, R.style.CommonWidgetDialog_Center)
        dialog.setContentView(R.layout.dialog_modal_center_toast)
        val textView = dialog.findViewById<TextView>(R.id.tvModalCenterToastText)
        textView.text = text
        val countdownView = dialog.findViewById<TextView>(R.id.tvModalCountdownTime)
        val params = dialog.window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = params
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        // Ref.BooleanRef is a mutable box starting at false. The dismiss listener and the
        // countdown tick both receive this same box, so they read and write one shared flag rather
        // than separate copies.
        val isTimeDone = Ref.BooleanRef()
        dialog.setOnDismissListener(ModalToastDismissListener(isTimeDone, text, onDismiss))
        dialog.show()

        // The timer starts after show(), so the dialog already exists before the tick object can
        // touch it.
        if (onDismiss != null) {
            //开始计时
            countdownView.visibility = View.VISIBLE
            Timers.startTimer("", 4, ModalCountdownTick(isTimeDone, countdownView, dialog))
        }
    }

    /**
     * 显示小额鉴权提醒
     * @param activity 界面
     * @param onSure 点击确定 的回调
     */
    fun showNetInAuthRemindDialog(activity: Activity, @StringRes content: Int, onSure: (() -> Unit)? = null) {
        // Resolves the string resource and delegates, so both overloads build the same dialog.
        val remindContent = activity.getString(content)
        showNetInAuthRemindDialog(activity, remindContent, onSure)
    }

    /**
     * Built with setCancelable(false). The sure button's listener receives the dialog, the text,
     * and the optional onSure.
     */
    fun showNetInAuthRemindDialog(activity: Activity, content: String, onSure: (() -> Unit)? = null) {
        val dialog = DialogHelper.Builder(activity)
                .setContentView(R.layout.dialog_net_in_auth_remind)
                .setCancelable(false)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setStyle(R.style.CommonWidgetDialog_Center)
                .createDialog()

        val tvRemindContent = dialog.findViewById<TextView>(R.id.tvRemindContent)
        tvRemindContent.text = content

        val btnSure = dialog.findViewById<Button>(R.id.btnSure)
        btnSure.setOnClickListener(NetAuthSureClickListener(dialog, content, onSure))
        dialog.show()
    }

    /**
     * Shows a bottom sheet with one row per operation, in array order, each labelled with its
     * showText. An empty array returns before any dialog is built.
     */
    fun <D : Text> showOperationDialog(
            activity: Activity,
            title: String? = null,
            operations: Array<D>,
            onClick: (D) -> Unit
    ) {
        if (operations.isEmpty()) {
            return
        }
        val dialog = DialogHelper.Builder(activity)
                .setContentView(R.layout.dialog_mutil_operation)
                .setCancelable(true)
                .setStyle(R.style.CommonWidgetDialog_BottomAnim)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .createDialog()

        val llOperations = dialog.findViewById<ViewGroup>(R.id.llOperations)
        // The title row is revealed only for a non-null, non-empty title. Otherwise it keeps the
        // visibility set in its layout.
        if (title != null && title.isNotEmpty()) {
            val llTitle = dialog.findViewById<View>(R.id.llTitle)
            llTitle.visibility = View.VISIBLE
            val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = title
        }

        val inflater = LayoutInflater.from(activity)
        for (operation in operations) {
            // Inflating with the container as parent but attachToRoot false gives the row the
            // container's layout params; the row is then added explicitly below.
            val clView = inflater.inflate(R.layout.layout_operation_dialog_item,
                    llOperations,
                    false)

            val tvBtn = clView.findViewById<TextView>(R.id.btnOperation)
            tvBtn.text = operation.showText
            // Each for-loop iteration has its own operation variable. The lambda handed to the row
            // listener therefore calls onClick with this row's operation, not the last one.
            tvBtn.setOnClickListener(OperationItemClickListener(operation, inflater, llOperations, dialog) { onClick(operation) })
            llOperations.addView(clView)
        }

        val tvBtnCancel = dialog.findViewById<View>(R.id.btnCancel)
        // The cancel button gets its own listener holding only the dialog.
        tvBtnCancel.setOnClickListener(OperationDialogCloseListener(dialog))

        dialog.show()
    }

    /**
     * Follows the same flow as the generic overload, but the strings are the labels themselves.
     * onClick is passed unchanged to each row's listener.
     */
    fun showOperationDialog(
            activity: Activity,
            title: String? = null,
            operations: Array<String>,
            onClick: (String) -> Unit
    ) {
        // An empty array returns before any dialog is created.
        if (operations.isEmpty()) {
            return
        }
        val dialog = DialogHelper.Builder(activity)
                .setContentView(R.layout.dialog_mutil_operation)
                .setCancelable(true)
                .setStyle(R.style.CommonWidgetDialog_BottomAnim)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .createDialog()

        val llOperations = dialog.findViewById<ViewGroup>(R.id.llOperations)
        if (title != null && title.isNotEmpty()) {
            val llTitle = dialog.findViewById<View>(R.id.llTitle)
            llTitle.visibility = View.VISIBLE
            val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = title
        }

        val inflater = LayoutInflater.from(activity)
        for (operation in operations) {
            val clView = inflater.inflate(R.layout.layout_operation_dialog_item,
                    llOperations,
                    false)

            val tvBtn = clView.findViewById<TextView>(R.id.btnOperation)
            tvBtn.text = operation
            // The row listener receives this row's string together with onClick, the inflater, the
            // container and the dialog.
            tvBtn.setOnClickListener(OperationTextClickListener(operation, inflater, llOperations, dialog, onClick))
            llOperations.addView(clView)
        }

        val tvBtnCancel = dialog.findViewById<View>(R.id.btnCancel)
        // Cancel here uses a different listener class than in the generic overload, again holding
        // only the dialog.
        tvBtnCancel.setOnClickListener(OperationDialogDismissListener(dialog))

        dialog.show()
    }

    /**
     * 使用规范提示
     * @param context 界面
     */
    fun showAgreementDialog(context: Activity, dismissListener: ((Boolean) -> Unit)? = null) {
        // One DoubleClickHandler is created per dialog and handed to the link handler, so all link
        // taps in this dialog share it. The dialog is not cancelable. Its Exit and Agree buttons
        // each receive dismissListener and the dialog.
        val doubleClickTools = DoubleClickHandler()
        val dialog = DialogHelper.Builder(context)
                .setContentView(R.layout.dialog_agreement)
                .setStyle(R.style.CommonWidgetDialog)
                .setCancelable(false)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .createDialog()
        val tvAgreementTitle = dialog.findViewById<TextView>(R.id.tvAgreementTitle)
        // welcome_use_tip is a format string whose placeholder is filled with AppModule.appName.
        // String.format uses the default locale.
        tvAgreementTitle.text = String.format(context.getString(R.string.welcome_use_tip), AppModule.appName)


        val rtvAgreement = dialog.findViewById<RichTextView>(R.id.rtvMainAgreementContent)
        rtvAgreement.setOnLinkClickListener(AgreementLinkHandler(doubleClickTools, context))
        val btnExit = dialog.findViewById<Button>(R.id.btnExit)
        val btnAgree = dialog.findViewById<Button>(R.id.btnAgree)
        btnExit.setOnClickListener(AgreementCancelClick(dismissListener, dialog))
        btnAgree.setOnClickListener(AgreementAgreeClick(dismissListener, dialog))
        dialog.show()
    }

    /**
     * 普通dialog，双按钮
     *
     */
    fun showCommonDialog(context: Activity,
                         title: CharSequence?,
                         msg: CharSequence,
                         btnNegativeText: String? = "取消",
                         btnPositiveText: String = "确定",
                         cancelable: Boolean = false,
                         dismissListener: ((Boolean) -> Unit)? = null) {

        // Both defaults can be overridden. Passing null or an empty btnNegativeText turns this
        // into a single-button dialog. cancelable is taken from the caller, and its default is
        // false.
        val dialog = DialogHelper.Builder(context)
                .setContentView(R.layout.dialog_error_hint)
                .setStyle(R.style.CommonWidgetDialog)
                .setCancelable(cancelable)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .createDialog()
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvMsg = dialog.findViewById<TextView>(R.id.tvMsg)

        // With a non-empty title, the title view is shown. Without one, the title view keeps its
        // layout state and the message is recoloured to grey_333 instead.
        if (title != null && title.isNotEmpty()) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
        } else {
            tvMsg.setTextColor(context.resources.getColor(R.color.grey_333))
        }

        tvMsg.text = msg
        // An empty message hides its view. msg is non-null here, so only the empty case applies.
        if (TextUtils.isEmpty(msg)) {
            tvMsg.visibility = View.GONE
        }
        val btnLeft = dialog.findViewById<Button>(R.id.btnNegative)
        val btnRight = dialog.findViewById<Button>(R.id.btnPositive)

        // A null or empty negative text hides the left button and the slicer, and swaps the right
        // button's background. For example, btnNegativeText = null leaves a single positive
        // button. The hidden left button still gets its listener below, but as GONE it receives no
        // taps.
        if (btnNegativeText.isNullOrEmpty()) {
            btnLeft.visibility = View.GONE
            val tvBtnSlicer = dialog.findViewById<View>(R.id.tvBtnSlicer)
            tvBtnSlicer.visibility = View.GONE
            btnRight.setBackgroundResource(R.drawable.selector_recycler_item_bg_10r_bl_br)
        } else {
            btnLeft.text = btnNegativeText
        }
        btnRight.text = btnPositiveText

        // Both listeners receive dismissListener and the dialog, so one callback serves both
        // buttons.
        btnLeft.setOnClickListener(CommonCancelClick(dismissListener, dialog))
        btnRight.setOnClickListener(CommonConfirmClick(dismissListener, dialog))
        dialog.show()

    }

    /**
     * 获取相机权限
     */
    fun showMissCameraDialog(activity: Activity, renewable: (Boolean) -> Unit) {
        // A non-cancelable AlertDialog. Its built-in buttons dismiss it on tap, and each button's
        // listener object receives renewable.
        AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("使用相机前，应用需要获取相机的使用权限")
                .setNegativeButton("取消", MissCameraNoClick(renewable))
                .setPositiveButton("去设置", MissCameraYesClick(renewable))
                .show()
    }


    fun showMissStorageDialog(activity: Activity, msg: String, renewable: (Boolean) -> Unit) {
        // Same shape as the camera dialog, but the message comes from the caller.
        AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("取消", MissStorageNegativeListener(renewable))
                .setPositiveButton("去设置", MissStoragePositiveListener(renewable))
                .show()

    }


    /**
     * 分享选择框
     * @param target 目标数组，即分享的地方
     * @param onShare 点击分享后回调回去
     */
    fun showShareDialog(
            activity: Activity,
            target: Array<ShareTarget> = arrayOf(
                    ShareTarget.WEI_CHAT, ShareTarget.CIRCLE_FRIENDS,
                    ShareTarget.QQ, ShareTarget.QQ_ZONE
            ),
            onShare: (ShareTarget) -> Unit
    ) {
        //create
        val dialog = DialogHelper.Builder(activity)
                .setContentView(R.layout.dialog_bottom_share)
                .setCancelable(true)
                .setStyle(R.style.CommonWidgetDialog_BottomAnim)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .createDialog()

        //微信
        val btnShareToWeiChat = dialog.findViewById<View>(R.id.tvShareToWeiChat)
        // Each option's visibility follows whether ShareTarget.WEI_CHAT and its siblings pass
        // isIn(*target). COPY_LINK is not in the default target array.
        btnShareToWeiChat.setVisibleOrGone(ShareTarget.WEI_CHAT.isIn(*target))
        // Every platform listener receives the dialog, the target array and onShare.
        btnShareToWeiChat.setOnClickListener(ShareWeChatClickListener(dialog, target, onShare))

        //朋友圈
        val btnShareToFriends = dialog.findViewById<View>(R.id.tvShareToCircleFriends)
        btnShareToFriends.setVisibleOrGone(ShareTarget.CIRCLE_FRIENDS.isIn(*target))
        btnShareToFriends.setOnClickListener(ShareCircleFriendsClickListener(dialog, target, onShare))

        //qq
        val btnShareQQ = dialog.findViewById<View>(R.id.tvShareToQQ)
        btnShareQQ.setVisibleOrGone(ShareTarget.QQ.isIn(*target))
        btnShareQQ.setOnClickListener(ShareQqClickListener(dialog, target, onShare))

        //qq空间
        val btnShareQZ = dialog.findViewById<View>(R.id.tvShareToQQZone)
        btnShareQZ.setVisibleOrGone(ShareTarget.QQ_ZONE.isIn(*target))
        btnShareQZ.setOnClickListener(ShareQqZoneClickListener(dialog, target, onShare))

        //复制链接
        val tvCopyLink = dialog.findViewById<View>(R.id.tvCopyLink)
        tvCopyLink.setVisibleOrGone(ShareTarget.COPY_LINK.isIn(*target))
        // Copy link dismisses first and then reports COPY_LINK, so the sheet is already closing
        // when onShare runs.
        tvCopyLink.setOnClickListener {
            dialog.dismiss()
            onShare(ShareTarget.COPY_LINK)
        }

        //cancel
        val tvCancel = dialog.findViewById<View>(R.id.tvShareCancel)
        // Cancel only dismisses; onShare is not called.
        tvCancel.setOnClickListener { dialog.dismiss() }

        //show
        dialog.show()
    }


    /**
     * 显示更新对话框
     * @param activity 显示作用
     * @param updateInfo 更新的信息
     * @param onUpdate 确定时的回调
     */
    fun showUpdateInfo(activity: Activity, updateInfo: UpdateInfo, onUpdate: (Boolean) -> Unit) {
        // Forced and normal updates inflate different layouts, and both are non-cancelable. Views
        // that may be missing from a layout are looked up with safe calls, so a missing view just
        // skips its step.
        val layoutId = if (updateInfo.isForce) R.layout.dialog_update_force else R.layout.dialog_update_normal

        val builder = DialogHelper.Builder(activity).setContentView(layoutId)

        val dialog = builder.setCancelable(false)
                .setStyle(R.style.CommonWidgetDialog_Center)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .createDialog()

        // Only forced updates set the header image. Which drawable is used depends on
        // AppModule.isManagerRole().
        if (updateInfo.isForce) {
            //强制更新时设置图片
            dialog.findViewById<ImageView>(R.id.ivUpdateHeaderImg)
                    .setImageResource(if (AppModule.isManagerRole()) {
                        R.drawable.img_update_header_manager
                    } else {
                        R.drawable.img_update_header_user
                    })
        }
        //设置版本描述
        dialog.findViewById<TextView>(R.id.tvVersionDesc)?.also {
            // An empty versionDesc hides the description view, and the content title falls back to
            // update_functions. A non-empty versionDesc fills both the description and the title.
            if (updateInfo.versionDesc.isEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = updateInfo.versionDesc
            }
        }
        //内容标题
        dialog.findViewById<TextView>(R.id.tvUpdateContentTitle)
                ?.text = if (updateInfo.versionDesc.isEmpty()) {
            activity.getString(R.string.update_functions)
        } else {
            updateInfo.versionDesc
        }

        //设置更新内容
        val tvUpdateContent = dialog.findViewById<TextView>(R.id.tvUpdateContent)
        tvUpdateContent.text = updateInfo.updateContent

        //暂不更新
        val tvCancel = dialog.findViewById<View>(R.id.btnCancel)
        // The cancel button is looked up with a safe call and may be absent. When present, it
        // dismisses the dialog and reports false.
        tvCancel?.setOnClickListener {
            dialog.dismiss()
            onUpdate(false)
        }

        val tvUpdate = dialog.findViewById<View>(R.id.btnUpdate)
        tvUpdate.setOnClickListener {
            // A forced update keeps the dialog open after reporting true, so each further tap
            // reports true again. A normal update dismisses first.
            if (!updateInfo.isForce) {
                dialog.dismiss()
            }
            onUpdate(true)
        }
        dialog.show()
    }

    /**
     * heightPercent is a fraction of the screen height handed to DeviceUtil.getScreenHeight. The
     * default 6.0 / 10 evaluates to 0.6 as a Double.
     */
    fun <L1 : Level, L2 : Level, L3 : Level, L4 : Level>
            showLevelSelectorDialog(
            context: Activity,
            title: String,
            levelProvider: LevelProvider<L1, L2, L3, L4>,
            heightPercent: Double = 6.0 / 10,
            onSelected: (L1, L2, L3, L4) -> Unit
    ) {

        // Inflated with a null parent and given to the builder as a View. Views are therefore
        // found on contentView directly instead of through the dialog.
        val contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_select_address, null)

        ///选择器
        val dialog = DialogHelper.Builder(context)
                .setContentView(contentView)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setStyle(R.style.CommonWidgetDialog_BottomAnim)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        DeviceUtil.getScreenHeight(context, heightPercent))
                .createDialog()

        //标题
        val tvTitle = contentView.findViewById<TextView>(R.id.tvLevelDialogTitle)
        tvTitle.text = title

        //取消
        val tvCancel = contentView.findViewById<View>(R.id.tvCancel)
        //确定
        val tvSure = contentView.findViewById<View>(R.id.tvSure)

        val layContent = contentView.findViewById<FrameLayout>(R.id.flContent)
        val levelSelector = LevelSelector<L1, L2, L3, L4>(context)
        // The selector's own view is placed inside flContent.
        layContent.addView(levelSelector.view)
        tvCancel.setOnClickListener(LevelSelectorDismissClick(dialog))

        // Sure passes onSelected to getSelectedLevels and dismisses once that call returns. Cancel
        // only dismisses.
        tvSure.setOnClickListener {
            levelSelector.getSelectedLevels(onSelected)
            dialog.dismiss()
        }

        // The provider is set after the selector's view is attached and before show().
        levelSelector.setLevelProvider(levelProvider)
        dialog.show()
    }

    /**
     * 显示图片预览框
     * @param image 支持两种地址：本地文件路径，网络地址
     * @param onModify 点击修改的回调，不传则隐藏修改按钮
     */
    fun showImagePreviewDialog(activity: Activity, image: String,
                               onModify: (() -> Unit)? = null) {
        val dialog = DialogHelper.Builder(activity)
                .setContentView(R.layout.dialog_image_preview)
                .setCancelable(false)
                .setStyle(R.style.CommonWidgetDialog_Center)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .createDialog()
        // This overrides the builder's setCancelable(false) on the dialog itself, so back can
        // close the preview.
        dialog.setCancelable(true)

        //加载图片
        if (image.startsWith("http", true)) {
            dialog.findViewById<AppCompatImageView>(R.id.ivImagePreview)
                    .netWork(image, 0)
        } else {
            val file = File(image)
            if (file.exists()) {
                dialog.findViewById<AppCompatImageView>(R.id.ivImagePreview)
                        .fileImage(file)
            }
        }


        //设置预览框
        val tvModify = dialog.findViewById<TextView>(R.id.tvImagePreviewModify)
        // onModify?.let maps a present callback to VISIBLE and a null one to GONE. The listener is
        // attached only in the visible case.
        tvModify.visibility = onModify?.let { View.VISIBLE } ?: View.GONE
        if (onModify != null) {
            tvModify.setOnClickListener(ImagePreviewModifyClick(dialog, image, onModify))
        }

        dialog.findViewById<AppCompatImageView>(R.id.ivImagePreviewClose)
                .setOnClickListener(ImagePreviewDismissClick(dialog))

        //显示
        dialog.show()
    }

    /**
     * 上传手持身份证照片
     */
    fun showUploadIdCardInHandDialog(activity: Activity,
                                     onUpload: (File) -> Unit) {
        // Holds the most recent photo. Both click lambdas capture this same variable, so the
        // upload button sees a photo taken after the dialog opened.
        var file: File? = null
        val dialog = DialogHelper.Builder(activity)
                .setContentView(R.layout.dialog_upload_id_card_in_hand)
                .setCancelable(false)
                .setStyle(R.style.CommonWidgetDialog_Center)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .createDialog()
        dialog.findViewById<AppCompatImageView>(R.id.ivUploadCloser)
                .setOnClickListener { dialog.dismiss() }

        dialog.findViewById<Button>(R.id.btnUploadIdCard)
                .setOnClickListener {
                    // A captured var cannot be smart-cast, so it is copied to a local val. Before
                    // any photo is taken, the tap does nothing and the dialog stays open.
                    val selected = file
                    if (selected != null) {
                        dialog.dismiss()
                        onUpload(selected)
                    }
                }
        // Each tap on the image starts PhotoSelector.takePhoto with -1. A null result keeps the
        // previous file. A non-null one replaces it and is shown in the tapped view.
        dialog.findViewById<AppCompatImageView>(R.id.ivUploadImage)
                .setOnClickListener { view ->
                    PhotoSelector.takePhoto(activity, -1) { photo ->
                        if (photo == null) return@takePhoto
                        file = photo
                        (view as ImageView).fileImage(photo)
                    }
                }
        dialog.show()
    }

    fun showIconTextTitleConfirmDialog(activity: Activity,
                                       @DrawableRes icon: Int,
                                       title: String,
                                       message: String,
                                       cancel: String? = activity.getString(R.string.cancel),
                                       confirm: String = activity.getString(R.string.sure),
                                       onOperation: ((Boolean) -> Unit)? = null) {
        // The cancel and confirm defaults are read from activity's string resources at call time.
        // The dialog is not cancelable.
        val dialog = DialogHelper.Builder(activity)
                .setContentView(R.layout.dialog_icon_text_title_confirm)
                .setCancelable(false)
                .setStyle(R.style.CommonWidgetDialog_Center)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .createDialog()
        val tvTitle = dialog.findViewById<TextView>(R.id.tvConfirmTitle)
        tvTitle.text = title
        // 0 is never a valid resource id, so icon = 0 means no drawable is placed before the
        // title.
        if (icon != 0) {
            tvTitle.setDrawableStart(icon)
        }
        dialog.findViewById<TextView>(R.id.tvConfirmMessage)
                .text = message
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        // A null or empty cancel hides the button and attaches no listener to it.
        if (cancel.isNullOrEmpty()) {
            btnCancel.visibility = View.GONE
        } else {
            btnCancel.text = cancel
            btnCancel.setOnClickListener(IconTextTitleCancelClick(dialog, title, icon, message, cancel, onOperation, confirm))
        }
        val btnConfirm = dialog.findViewById<Button>(R.id.btnConfirm)
        btnConfirm.text = confirm
        // The confirm listener receives cancel ?: "", so a null cancel reaches it as an empty
        // string.
        btnConfirm.setOnClickListener(IconTextTitleConfirmClick(dialog, title, icon, message, cancel ?: "", onOperation, confirm))
        dialog.show()
    }

    /**
     * 绑定导师
     */
    fun showBindTutorDialog(activity: Activity, onSure: (String) -> Unit) {
        // Not cancelable. Cancel's listener holds only the dialog, while confirm's also holds
        // onSure, which takes a String.
        val dialog = DialogHelper.Builder(activity)
                .setContentView( R.layout.dialog_bind_tutor)
                .setCancelable(false)
                .setStyle(R.style.CommonWidgetDialog_Center)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .createDialog()
        dialog.findViewById<Button>(R.id.btnCancel)
                .setOnClickListener(BindTutorDismissClick(dialog))
        dialog.findViewById<Button>(R.id.btnConfirm)
                .setOnClickListener(BindTutorSureClick(dialog, onSure))
        dialog.show()
    }

    /**
     * 结算设备链条
     * @param availableNum 可结算的数量
     */
    fun showSettleDeviceChainDialog(activity: Activity, availableNum: Int,
                                    onSure: (Int) -> Unit) {
        // Not cancelable, with a close icon and a sure button.
        val dialog = DialogHelper.Builder(activity)
                .setContentView(R.layout.dialog_settle_device_chain)
                .setCancelable(false)
                .setStyle(R.style.CommonWidgetDialog_Center)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .createDialog()
        //可结算链条信息
        dialog.findViewById<TextView>(R.id.tvAvailableChainNum)
                .text = "${availableNum}个"

        dialog.findViewById<View>(R.id.ivClose)
                .setOnClickListener(SettleChainDismissClickListener(dialog))
        // The sure listener receives availableNum and onSure along with the dialog.
        dialog.findViewById<View>(R.id.btnSure)
                .setOnClickListener(SettleChainSureClickListener(dialog, availableNum, onSure))
        dialog.show()
    }

    /**
     * 显示支付信息
     */
    fun showPaymentInfoDialog(activity: Activity, orderInfo: String, price: Double,
                               onBuy: () -> Unit) {
        // A cancelable bottom sheet. The closer icon's listener holds only the dialog.
        val dialog = DialogHelper.Builder(activity)
                .setContentView(R.layout.dialog_payment_info)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setStyle(R.style.CommonWidgetDialog_BottomAnim)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .createDialog()

        //关闭键
        dialog.findViewById<View>(R.id.ivCloser)
                .setOnClickListener(PaymentDismissClickListener(dialog))
        // Order info comes from the caller. The account line reads the phone of UserManager's
        // current user when the dialog is built. The amount is price passed through formatToDollar
        // with 元.
        dialog.findViewById<TextView>(R.id.tvOrderInfo)
                .text = orderInfo

        //缴费人账户
        dialog.findViewById<TextView>(R.id.tvUserAccount)
                .text = UserManager.getInstance().user.phone

        //花费
        dialog.findViewById<TextView>(R.id.tvAmount)
                .text = price.formatToDollar("元")

        //确认支付
        dialog.findViewById<View>(R.id.btnPaySure)
                .setOnClickListener(PaymentBuyClickListener(dialog, orderInfo, price, onBuy))
        dialog.show()
    }


    /**
     * 选择支付账户
     */
    fun showPayAccountSelectorDialog(activity: Activity,
                                     accounts: List<PayAccountInfo>,
                                     onSelected: (PayAccountInfo?) -> Unit) {
        // Builds one row per account, in list order. An empty list leaves the container empty, and
        // only the two bottom buttons act.
        val dialog = DialogHelper.Builder(activity)
                .setContentView(R.layout.dialog_pay_account_selector)
                .setStyle(R.style.CommonWidgetDialog)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .createDialog()
        // The inflater comes from the dialog's context, so rows inflate with the dialog's theme.
        val inflater = LayoutInflater.from(dialog.context)
        val llAccountContainer = dialog.findViewById<ViewGroup>(R.id.llAccountContainer)
        accounts.withIndex().forEach {
            val index = it.index
            val account = it.value
            val accountView = inflater.inflate(R.layout.layout_pay_account_item,
                    llAccountContainer, false)
            // Each row carries its PayAccountInfo as its tag.
            accountView.tag = account
            val tvPhoneNumber = accountView.findViewById<TextView>(R.id.tvPhoneNumber)
            tvPhoneNumber.text = account.phone
            val rbChecker = accountView.findViewById<RadioButton>(R.id.rbChecker)
            // Only the first row starts checked; for example, three accounts give checked,
            // unchecked, unchecked.
            rbChecker.isChecked = (index == 0)
            //只选中当前点击的账户
            accountView.setOnClickListener(AccountRowClickListener(account, index, llAccountContainer, inflater, dialog, accounts, onSelected, activity))

            //添加到ui
            llAccountContainer.addView(accountView)
        }
        // The negative and positive listeners both receive the inflater, the accounts and
        // onSelected. The positive one also receives the container.
        dialog.findViewById<View>(R.id.btnNegative)
                .setOnClickListener(AccountClearClickListener(inflater, dialog, accounts, onSelected, activity))
        dialog.findViewById<View>(R.id.btnPositive)
                .setOnClickListener(AccountConfirmClickListener(llAccountContainer, inflater, dialog, accounts, onSelected, activity))

        //show begin
        dialog.show()
    }

    /**
     * 本机第一次使用
     * 需要短信验证
     */
    fun showFirstUseOnThisDeviceDialog(activity: Activity,
                                       account: PayAccountInfo,
                                       onFinish: (Any?) -> Unit) {

        val dialog = DialogHelper.Builder(activity)
                .setContentView(R.layout.dialog_first_use_on_this_device)
                .setStyle(R.style.CommonWidgetDialog)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .createDialog()
        // The tip embeds account.phone as given.
        dialog.findViewById<TextView>(R.id.tvQRCodeTip)
                .text = "已向您手机号${account.phone}发送短信验证码"
        // The verify listener receives the EditText itself, so it can read the input at tap time
        // rather than at build time.
        var qrCodeEditor = dialog
                .findViewById<EditText>(R.id.etQrCode)
        val getterView = dialog
                .findViewById<TextView>(R.id.tvSmsCodeGetter)
        //倒计时结束前不可点击
        getterView.isEnabled = false
        // The Disposable lives in an ObjectRef, so the send-code and cancel listeners share one
        // mutable slot. The first countdown starts here, while the getter stays disabled.
        val timer = Ref.ObjectRef<Disposable?>().apply { element = onTimer(account, getterView) }
        getterView
                .setOnClickListener(FirstUseSendCodeClick(timer, getterView, account, activity, onFinish))
        //不进行验证
        dialog.findViewById<View>(R.id.btnNegative)
                .setOnClickListener(FirstUseCancelClick(dialog, timer, account, activity, onFinish))
        // Verify gets the dialog, the editor, the account and onFinish.
        dialog.findViewById<View>(R.id.btnPositive)
                .setOnClickListener(FirstUseVerifyClick(dialog, qrCodeEditor, account, activity, onFinish))
        dialog.show()
    }

    /**
     * Starts a timer keyed by account.phone, with a tick listener bound to getterView, and returns
     * its Disposable, which may be null.
     */
    internal fun onTimer(account: PayAccountInfo, getterView: TextView): Disposable? {
        return Timers.startTimer(account.phone, onTick = OnTimerTick(getterView))
    }
}
