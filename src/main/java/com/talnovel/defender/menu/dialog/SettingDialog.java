/*
 * Builds a modal settings dialog for the menu scene with two tabs: switches for background music
 * and sound effects, and an about page with the app name and installed version. The switch tiles
 * mirror the stored audio preferences, tile 0 for on and 1 for off, and each click writes the new
 * state back. Opening plays a bounce scale animation on the content group. Closing shrinks and
 * fades it, and the base close runs only when that animation ends.
 */
package com.talnovel.defender.menu.dialog;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.entity.text.Text;
import com.kk.res.FontRes;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.OptionsAudioData;

public class SettingDialog extends DialogGroup implements ButtonSprite.OnClickListener {

    private ScaleButtonSprite mMusicBtn;
    private ScaleButtonSprite mAudioBtn;
    private ScaleButtonSprite mCancelBtn;
    private ScaleButtonSprite mDialogTitleStting;
    private ScaleButtonSprite mDialogTitleAbout;
    private PackerSprite mGameAudioTxt;
    private PackerSprite mBgMusicTxt;
    private PackerSprite mDialogBg;
    private PackerGroup mSoundSetGroup;
    private PackerGroup mAboutGroup;
    private PackerGroup mContentGroup;
    private MenuScene mMenuScene;

    /**
     * The parent's scene must be a MenuScene or the cast throws. init runs first so the switches
     * exist before their tiles are set from the saved preferences.
     */
    public SettingDialog (EntityGroup pParent) {
        super(pParent);
        mMenuScene = (MenuScene) pParent.getScene();
        init();
        if (OptionsAudioData.isMusicOn(getActivity())) {
            mMusicBtn.setCurrentTileIndex(0);
        } else {
            mMusicBtn.setCurrentTileIndex(1);
        }
        if (OptionsAudioData.isSoundOn(getActivity())) {
            mAudioBtn.setCurrentTileIndex(0);
        } else {
            mAudioBtn.setCurrentTileIndex(1);
        }
    }

    private void init () {
        // 内容组
        mContentGroup = new PackerGroup(mMenuScene);
        // 弹窗背景
        mDialogBg = new PackerSprite("comm_frame_m", mVertexBufferObjectManager);
        mContentGroup.attachChild(mDialogBg);
        // Called while the frame is the only child. The inner groups are later centred using this
        // group's size.
        mContentGroup.setWrapSize();
        // 游戏设置按钮
        mDialogTitleStting = new ScaleButtonSprite(0, 0, "menu_settiing", mVertexBufferObjectManager, this);
        // The two tabs meet at the frame's horizontal centre: this one ends there and the about
        // tab starts there.
        mDialogTitleStting.setRightPositionX(mDialogBg.getCentreX());
        mDialogTitleStting.setScaleNum(1.0f);
        mContentGroup.attachChild(mDialogTitleStting);
        // 关于按钮
        mDialogTitleAbout = new ScaleButtonSprite(0, 0, "menu_settiing_about", mVertexBufferObjectManager, this);
        mDialogTitleAbout.setX(mDialogBg.getCentreX());
        // Tile 1 marks an unselected tab; the sound tab is the one shown first.
        mDialogTitleAbout.setCurrentTileIndex(1);
        mDialogTitleAbout.setScaleNum(1.0f);
        mContentGroup.attachChild(mDialogTitleAbout);
        // ============以下设置================================
        mSoundSetGroup = new PackerGroup(mMenuScene);
        // 背景音乐文字
        mBgMusicTxt = new PackerSprite("setting_music", mVertexBufferObjectManager);
        mSoundSetGroup.attachChild(mBgMusicTxt);
        // 音乐按钮
        mMusicBtn = new ScaleButtonSprite(0, 0, "setting_switch", mVertexBufferObjectManager, this);
        // Each switch sits 23 px right of its label and 3 px below the label's vertical centre;
        // the second row starts 53 px below the first label.
        mMusicBtn.setX(mBgMusicTxt.getRightX() + 23);
        mMusicBtn.setCentrePositionY(mBgMusicTxt.getCentreY() + 3);
        mMusicBtn.setScaleNum(1.0f);
        mSoundSetGroup.attachChild(mMusicBtn);
        // 游戏音效文字
        mGameAudioTxt = new PackerSprite("setting_audio", mVertexBufferObjectManager);
        mGameAudioTxt.setY(mBgMusicTxt.getBottomY() + 53);
        mSoundSetGroup.attachChild(mGameAudioTxt);
        // 音效按钮
        mAudioBtn = new ScaleButtonSprite(0, 0, "setting_switch", mVertexBufferObjectManager, this);
        mAudioBtn.setX(mGameAudioTxt.getRightX() + 23);
        mAudioBtn.setCentrePositionY(mGameAudioTxt.getCentreY() + 3);
        mAudioBtn.setScaleNum(1.0f);
        mSoundSetGroup.attachChild(mAudioBtn);
        // Sized here, before it is centred inside the content group.
        mSoundSetGroup.setWrapSize();
        // /===============关于================/
        mAboutGroup = new PackerGroup(mMenuScene);
        // Given the frame's full size and hidden until the about tab is chosen.
        mAboutGroup.setSize(mDialogBg.getWidth(), mDialogBg.getHeight());
        mAboutGroup.setDisplay(false);
        String packageName = "com.talnovel.defender";
        // Reads the version name of the hard-coded package. If that package is not found, the
        // catch leaves the about group empty.
        try {
            PackageInfo pinfo = mMenuScene.getActivity().getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_CONFIGURATIONS);
            String versionName = pinfo.versionName;
            Text appNameText = new Text(0, 93, FontRes.getFont("pay_text_content1"), "保卫胡啪", mVertexBufferObjectManager);
            // The title sits 73 px right of the group's x and 93 px down, and the version line
            // goes 13 px below it.
            appNameText.setX(mAboutGroup.getX() + 73);
            Text versionNameText = new Text(0, 0, FontRes.getFont("pay_text_content1"), "版本号：" + versionName,
                    mVertexBufferObjectManager);
            versionNameText.setX(appNameText.getX());
            versionNameText.setY(appNameText.getBottomY() + 13);
            mAboutGroup.attachChild(appNameText);
            mAboutGroup.attachChild(versionNameText);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // 取消按钮
        mCancelBtn = new ScaleButtonSprite(0, 0, "comm_redbutton_shut", mVertexBufferObjectManager, this);
        mCancelBtn.setRightPositionX(mDialogBg.getRightX());
        mContentGroup.attachChild(mCancelBtn);
        // 居中显示
        mContentGroup.setCentrePosition(getCentreX(), getCentreY());
        mSoundSetGroup.setCentrePosition(mContentGroup.getWidthHalf(), mContentGroup.getHeightHalf() + 23);
        mContentGroup.attachChild(mSoundSetGroup);
        mAboutGroup.setCentrePosition(mContentGroup.getWidthHalf(), mContentGroup.getHeightHalf() + 23);
        mContentGroup.attachChild(mAboutGroup);
        attachChild(mContentGroup);
    }

    @Override
    public void show () {
        // 改变内容的大小使其产生逐渐变大的动画
        ScaleModifier step1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
        ScaleModifier step2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
        ScaleModifier step3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
        SequenceEntityModifier sem = new SequenceEntityModifier(step1, step2, step3);
        // 注册
        mContentGroup.registerEntityModifier(sem);
        super.show();
    }

    @Override
    public void cancel () {
        // 特效隐藏
        ScaleModifier step1 = new ScaleModifier(0.3f, 1.0f, 0);
        AlphaModifier step2 = new AlphaModifier(0.2f, 1.0f, 0);
        ParallelEntityModifier pem = new ParallelEntityModifier(modifierListener, step1, step2);
        // 注册
        mContentGroup.registerEntityModifier(pem);
    }

    private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted (IModifier<IEntity> pModifier, IEntity pItem) {
        }

        @Override
        public void onModifierFinished (IModifier<IEntity> pModifier, IEntity pItem) {
            // Runs the base close only when the shrink-and-fade completes, so the dialog stays
            // visible during the animation.
            SettingDialog.super.cancel();
        }
    };

    @Override
    public void onClick (ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // The click sound plays for every button before the branch.
        AudRes.playSound("mfx/Items_ButtonClick.mp3");
        if (pButtonSprite == mCancelBtn) {
            cancel();
        } else if (pButtonSprite == mMusicBtn) {
            // A click flips the tile, saves the new preference, and pauses or resumes the main
            // background track.
            if (mMusicBtn.getCurrentTileIndex() == 0) {
                mMusicBtn.setCurrentTileIndex(1);
                OptionsAudioData.setMusicOn(getActivity(), false);
                AudRes.pauseMusic("mfx/Main_BGMusic.mp3");
            } else {
                mMusicBtn.setCurrentTileIndex(0);
                OptionsAudioData.setMusicOn(getActivity(), true);
                AudRes.playMusic("mfx/Main_BGMusic.mp3");
            }
        } else if (pButtonSprite == mAudioBtn) {
            // The sound switch only saves the preference; no audio is started or stopped here.
            if (mAudioBtn.getCurrentTileIndex() == 0) {
                mAudioBtn.setCurrentTileIndex(1);
                OptionsAudioData.setSoundOn(getActivity(), false);
            } else {
                mAudioBtn.setCurrentTileIndex(0);
                OptionsAudioData.setSoundOn(getActivity(), true);
            }
        } else if (pButtonSprite == mDialogTitleStting) {
            // A tab click shows one group, hides the other, and gives the chosen tab tile 0 and
            // the other tile 1.
            mSoundSetGroup.setDisplay(true);
            mAboutGroup.setDisplay(false);
            mDialogTitleAbout.setCurrentTileIndex(1);
            mDialogTitleStting.setCurrentTileIndex(0);
        } else if (pButtonSprite == mDialogTitleAbout) {
            mSoundSetGroup.setDisplay(false);
            mAboutGroup.setDisplay(true);
            mDialogTitleStting.setCurrentTileIndex(1);
            mDialogTitleAbout.setCurrentTileIndex(0);
        }
    }

}
