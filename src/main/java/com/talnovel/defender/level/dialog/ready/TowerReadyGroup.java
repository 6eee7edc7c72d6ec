/*
 * Builds the pre-level screen inside the tower card dialog, where the player picks up to five
 * towers from the card list, sees a preview of the last one tapped, opens the shop and starts the
 * level. A list click either removes an already chosen tower, shows a "full" warning at five, or
 * previews the tower and then adds it or opens a purchase hint if it is not bought.
 * mSelectedTowers, mSelectTowerTypes and the children of mSelectedTowerGroup are kept in the same
 * order, with slot i drawn at x = i * mDistance. Starting checks power and the selection, flies a
 * heart onto the start button, then closes the dialog and opens the level scene with a Vo_Player
 * carrying theme, branch flag, level and tower types. On first play a two-step guide can skip this
 * path and start directly.
 */
package com.talnovel.defender.level.dialog.ready;

import com.kk.content.SceneBundle;
import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.MoveModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.AnimatedSprite;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.input.touch.TouchEvent;
import com.kk.util.adt.list.SmartList;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerButton;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.basic.list.ListEntity;
import com.talnovel.defender.common.dialog.ToastSpriteDialog;
import com.talnovel.defender.game.GameConstant;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.scene.LevelGameScene;
import com.talnovel.defender.guide.GuideShade;
import com.talnovel.defender.level.dialog.BuyTowerHintDialog;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.dialog.PowerDialog;
import com.talnovel.defender.pay.dialog.ShopDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.util.ToastUtil;
import com.talnovel.defender.vo.Vo_Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for its own buttons, for list item clicks and for guide button clicks, so
 * all input on this screen is routed to the methods below.
 */
public class TowerReadyGroup extends PackerGroup implements ButtonSprite.OnClickListener, ListEntity.OnItemClickListener,
        GameConstant, GuideShade.OnGuideButtonClickCallback {
    private ListEntity mListEntity;
    private PackerButton btnCancel;
    private PackerSprite bg;
    private LevelScene mLevelScene;
    private TowerCardDialog mTowerCardDialog;
    private TowerCardAdapter mTowerCardAdapter;
    private PackerGroup mSelectedTowerGroup;
    private ScaleButtonSprite mStartGame;
    private PackerSprite mPreviewTower;
    private PackerAnimatedSprite mPreviewTowerIntro;
    private PackerAnimatedSpineSprite mPreviewTowerMonster;
    private TowerCardGroup mTowerCardGroup;
    /**
     * Width of one selected-tower slot: 430 / 5 = 86, so slots sit at x = 0, 86, 172, 258 and 344
     * inside mSelectedTowerGroup.
     */
    private float mDistance;
    /**
     * Order here decides slot position; the callers keep its size at five or fewer.
     */
    private SmartList<SelectedTower> mSelectedTowers;
    private int mLevel;
    private int mTheme;
    private boolean mIsBranch;
    private Vo_Player mVo_Player;
    private PackerSprite mFlyPower;
    private PackerSprite mCurrentDiamondNumBg;
    private NumberGroupStatic mCurrentDiamondNum;
    private ScaleButtonSprite mBuyDiamondBtn;
    /**
     * Tower types in the same order as mSelectedTowers; it is what startNextScene passes on, and
     * initSelectedTower rebuilds it after a removal.
     */
    private List<Integer> mSelectTowerTypes;
    private PackerAnimatedSprite mFullTowerWarn;
    private GuideShade mGuideShade;


    /**
     * The dialog's scene must be a LevelScene because it is cast below; the group registers itself
     * with that scene before init builds the children.
     */
    public TowerReadyGroup(float pX, float pY, TowerCardDialog pTowerCardDialog, int pLevel, int pTheme, boolean pIsBranch) {
        super(pX, pY, 0, 0, pTowerCardDialog.getScene());
        this.mTowerCardDialog = pTowerCardDialog;
        this.mLevel = pLevel;
        this.mTheme = pTheme;
        this.mIsBranch = pIsBranch;
        this.mSelectedTowers = new SmartList<SelectedTower>();
        this.mVo_Player = new Vo_Player();
        mSelectTowerTypes = new ArrayList<Integer>();
        this.mLevelScene = (LevelScene) getScene();
        this.mLevelScene.setmTowerRreadyGroup(this);
        setIgnoreTouch(false);
        init();

        //第一次进入游戏的时候
        if(!DataUtil.getGuide(getActivity())){
            mGuideShade = new GuideShade(this);
            // Shown only while DataUtil reports the guide as not done; this is step 1, and
            // onGuideButtonClick is called back to move on.
            mGuideShade.show(1,90,83,"qtp_guide",this);
        }
    }

    private void init() {
        bg = new PackerSprite("checkpoint_item_bg", mVertexBufferObjectManager);
        attachChild(bg);
        setWrapSize();
        //ListEntity
        mListEntity = new ListEntity(90, 85, 410, 295, mTowerCardDialog.getScene());
        attachChild(mListEntity);
        mListEntity.setItemPadding(-9);
        //SelectedTowerGroup
        mSelectedTowerGroup = new PackerGroup(mLevelScene);
        mSelectedTowerGroup.setWidth(430);
        mSelectedTowerGroup.setHeight(100);
        // Places the selected-tower strip 12 below the list and 79 right of the background's left
        // edge.
        mSelectedTowerGroup.setX(bg.getX() + 79);
        mSelectedTowerGroup.setY(mListEntity.getBottomY() + 12);
        // Slot width is derived from the strip width just set, 430 / 5 = 86.
        mDistance = mSelectedTowerGroup.getWidth() / 5;
        attachChild(mSelectedTowerGroup);
        //ListEntity的Item
        mTowerCardAdapter = new TowerCardAdapter((LevelScene) mTowerCardDialog.getScene());
        // 为ListEntity加载一个适配器
        mListEntity.setAdapter(mTowerCardAdapter);
        //ListEntity的监听事件
        mListEntity.setOnItemClickListener(this);

        //当前钻石数量
        mCurrentDiamondNumBg = new PackerSprite(93, 5, "checkpoint_item_diamond_bg", mVertexBufferObjectManager);
        attachChild(mCurrentDiamondNumBg);
        mCurrentDiamondNum = new NumberGroupStatic("game_top_number", mLevelScene);
        attachChild(mCurrentDiamondNum);
        // The diamond count is read once here; later changes appear only when setCurrentDiamondNum
        // is called again.
        int diamondNum = DataUtil.getPlayerDiamond(getActivity());
        setCurrentDiamondNum(diamondNum);
        mBuyDiamondBtn = new ScaleButtonSprite(0, 0, "comm_button_pay_s", mVertexBufferObjectManager, this);
        mBuyDiamondBtn.setX(mCurrentDiamondNumBg.getRightX());
        mBuyDiamondBtn.setCentrePositionY(mCurrentDiamondNumBg.getCentreY());
        attachChild(mBuyDiamondBtn);

        //btnCancel
        btnCancel = new PackerButton("comm_redbutton_shut", mVertexBufferObjectManager, this);
        btnCancel.setRightPositionX(bg.getRightX() - 63);
        btnCancel.setRightPositionY(12);
        attachChild(btnCancel);
        //StartGame
        mStartGame = new ScaleButtonSprite(0, 0, "checkpoint_item_button_start", mVertexBufferObjectManager, this);
        mStartGame.setX(bg.getCentreX() + 98);
        mStartGame.setBottomPositionY(bg.getBottomY() - 25);
        attachChild(mStartGame);

        mFlyPower = new PackerSprite("checkpoint_heart", mVertexBufferObjectManager);
        mFlyPower.setX(bg.getRightX() - 53);
        mFlyPower.setDisplay(false);
        attachChild(mFlyPower);

        //TowerFull的警告动画
        mFullTowerWarn = new PackerAnimatedSprite("checkpoint_item_bg_ani_warn", mVertexBufferObjectManager);
        mFullTowerWarn.setPosition(mSelectedTowerGroup.getX() + 11, mSelectedTowerGroup.getY() + 21);
        mFullTowerWarn.setDisplay(false);
        attachChild(mFullTowerWarn);

        // No towers are chosen yet, so this puts the start button on tile 1 and disables it.
        setStartBtnStatus();
    }

    /**
     * Re-centres after setting the text because the width of the number changes with its digit
     * count, e.g. 9 versus 1200.
     */
    public void setCurrentDiamondNum(int pNum) {
        mCurrentDiamondNum.setNum("" + pNum);
        mCurrentDiamondNum.setCentrePosition(mCurrentDiamondNumBg.getCentreX(), mCurrentDiamondNumBg.getCentreY());
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        AudRes.playSound("mfx/Items_ButtonClick.mp3");
        if (pButtonSprite == btnCancel) {
            mTowerCardDialog.cancel();
            //StartGame游戏开始
        } else if (pButtonSprite == mStartGame) {
            mStartGame.setEnabled(false);
            int currentPower = DataUtil.getPowerTotalNum(getActivity());
            //无体力值的时候
            if (currentPower < 1) {
                new PowerDialog(mLevelScene.getmLevelDialogLayer()).show();
                //有体力值的时候
            } else {
                //没有防御塔
                if(mSelectedTowers.size() < 1){
                    ToastUtil.showShortToast(getActivity(),"请选择至少一个防御塔进行游戏！");
                }else{
                    showFlyHeart();
                }
            }
            //购买钻石
        } else if (pButtonSprite == mBuyDiamondBtn) {
            new ShopDialog(mLevelScene.getmLevelDialogLayer(), true).show();
        }
    }

    /**
     * Attached to the scale step, which runs in parallel with the fade, so the dialog closes and
     * the next scene starts about 1.0 s after the heart starts moving (0.5 s move plus 0.5 s
     * scale).
     */
    private IEntityModifier.IEntityModifierListener flyHeartMoveListener = new IEntityModifier.IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            mTowerCardDialog.cancel();
            startNextScene();

        }
    };


    /**
     * forbiddenClick runs first so no other button, list item or selected tower reacts during the
     * animation; the heart moves in 0.5 s to 20 left and 17 above the start button's centre, then
     * doubles in scale while fading from 1 to 0 over another 0.5 s.
     */
    private void showFlyHeart(){
        forbiddenClick();
        mLevelScene.getmLevelUiLayer().getmPowerBarGroup().deletePower();
        mFlyPower.setDisplay(true);
        MoveModifier step1 = new MoveModifier(0.5f,mFlyPower.getX(),mStartGame.getCentreX()-20,mFlyPower.getY(),mStartGame.getCentreY()-17);
        ScaleModifier step2 = new ScaleModifier(0.5f,1,2,flyHeartMoveListener);
        AlphaModifier step3 = new AlphaModifier(0.5f,1,0);
        ParallelEntityModifier pem = new ParallelEntityModifier(step2,step3);
        SequenceEntityModifier sem = new SequenceEntityModifier(step1,pem);
        mFlyPower.registerEntityModifier(sem);
    }

    /**
     * Fills the Vo_Player from the constructor arguments and the current type list, stores it
     * under GameScene.BUNDLE_KEY, and asks SceneMgr for the game scene key that matches the theme.
     */
    private void startNextScene(){
        mVo_Player.setTheme(mTheme);
        mVo_Player.setmIsBranch(mIsBranch);
        mVo_Player.setLevelStr(mLevel + "");
        mVo_Player.setSelectTowerTypes(mSelectTowerTypes);
        SceneBundle bundle = new SceneBundle();
        bundle.putObjectExtra(GameScene.BUNDLE_KEY, mVo_Player);
        int scene_key = SceneMgr.getInstance().getGameSceneKey(mVo_Player.getTheme());
        SceneMgr.getInstance().startScene(mLevelScene, 1,
                LevelGameScene.class, scene_key, bundle);
    }

    /**
     * The start button is not touched here because onClick has already disabled it; each selected
     * tower's sprite is disabled so it cannot be removed mid-animation.
     */
    private void forbiddenClick(){
        setIgnoreTouch(true);
        btnCancel.setEnabled(false);
        mBuyDiamondBtn.setEnabled(false);
        mListEntity.setIgnoreTouch(true);
        for (int i = 0; i < mSelectedTowers.size(); i++) {
            SelectedTower selectedTower = mSelectedTowers.get(i);
            selectedTower.getmTowerSprite().setEnabled(false);
        }
    }

    @Override
    public void onItemClick(Entity clickItem, float pSceneX, float pSceneY) {
        // Every item's shade is hidden first; getEntity ignores its second argument, so passing
        // clickItem there has no effect.
        for (int i = 0; i < mTowerCardAdapter.getCount(); i++) {
            TowerCardItem towerCardItem = (TowerCardItem) mTowerCardAdapter.getEntity(i, clickItem);
            towerCardItem.hideShade();
        }

        // Only a tap that lands inside the clicked item goes on to select or remove a tower.
        if (clickItem.contains(pSceneX, pSceneY)) {
            AudRes.playSound("mfx/Items_SelectButton.mp3");
            // mTowerCardGroup is stored in a field because isContainTower reads it instead of
            // taking a parameter.
            mTowerCardGroup = ((TowerCardItem) clickItem).getTowerCardGroup(pSceneX, pSceneY);
            // A null group means no tower card under the point, and the click does nothing more.
            if (mTowerCardGroup != null) {
                //已经选择了该Tower的时候 删除Tower
                if (isContainTower()) {
                    resetSelectedTower(mTowerCardGroup);
                    //满了的时候
                } else if (mSelectedTowers.size() == 5) {
                    showFullTip();
                } else {
                    //没有选择这个Tower
                    showSelectedTowerPice(mTowerCardGroup);
                    //该Tower是否已被购买
                    boolean flag = DataUtil.getIsAlreadyBuyTowerStatic(getActivity(),
                        mTowerCardGroup.getmTextureName());
                    //该Tower没有被购买
                    if (!flag) {
                        new BuyTowerHintDialog(mLevelScene.getmLevelDialogLayer(), this, mTowerCardGroup).show();
                    } else {
                        addSelectTower(mTowerCardGroup);
                    }
                }
            }
        }
    }

    /**
     * Compares texture names against the field mTowerCardGroup, so that field must be set before
     * this is called.
     */
    private boolean isContainTower(){
        boolean isContain = false;
        for (int i = 0; i < mSelectedTowers.size(); i++) {
            SelectedTower selectedTower = mSelectedTowers.get(i);
            if (selectedTower.getmTowerTextureName().equals(mTowerCardGroup.getmTextureName())) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    public void addSelectTower(TowerCardGroup pTowerCardGroup){
        // Tile 1 is the disabled look set by setStartBtnStatus, so adding the first tower switches
        // the start button back to tile 0 and enables it.
        if(mStartGame != null && mStartGame.getCurrentTileIndex() == 1){
            mStartGame.setCurrentTileIndex(0);
            mStartGame.setEnabled(true);
        }

        //选择防御塔不足5
        if (mSelectedTowers.size() < 5) {
            // The card's selection mark is shown on tile 1 before the duplicate check below, so it
            // is set even when that check returns early.
            pTowerCardGroup.getmTowerSelect().setCurrentTileIndex(1);
            pTowerCardGroup.getmTowerSelect().setDisplay(true);
            SelectedTower selectedTower = new SelectedTower(this, pTowerCardGroup);
            selectedTower.setScaleX(0.65f);
            selectedTower.setScaleY(0.6f);
            //已有Tower的时候
            if (mSelectedTowers.size() != 0) {
                //判断当前要选择的Tower类型是否已经存在
                for (int i = 0; i < mSelectedTowers.size(); i++) {
                    if (mSelectedTowers.get(i).getmTowerTextureName().equals(pTowerCardGroup.getmTextureName())) {
                        // A tower with the same texture name is already chosen, so neither list
                        // nor the strip changes.
                        return;
                    }
                }
                selectedTower.setX(mSelectedTowers.size() * mDistance);
            }
            // Type, strip child and list entry are appended together so the three stay in the same
            // order.
            mSelectTowerTypes.add(pTowerCardGroup.getmTowerType());
            mSelectedTowerGroup.attachChild(selectedTower);
            mSelectedTowers.add(selectedTower);
            // Records in player data that this type has been selected, writing only when the
            // stored flag is still false.
            if (!DataUtil.getPlayerSelectedTower(getActivity(),selectedTower.getmTowerType()))
                DataUtil.setPlayerSelectedTower(getActivity(),selectedTower.getmTowerType(),true);
            //选择防御塔达到5的时候
        } else {
            showFullTip();
        }
    }

    //显示满了的提示
    private void showFullTip(){
        //ToastSprite
        new ToastSpriteDialog(mLevelScene.getmLevelDialogLayer(), "tips_bxtym").show();
        //bg FullWarn
        mFullTowerWarn.setDisplay(true);
        mFullTowerWarn.animate(100L, fullTowerWarnListener);
    }

    /**
     * Stops and hides the warning when its first loop ends, so each call to showFullTip plays it
     * once.
     */
    private AnimatedSprite.IAnimationListener fullTowerWarnListener = new AnimatedSprite.IAnimationListener() {
        @Override
        public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

        }

        @Override
        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

        }

        @Override
        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
            mFullTowerWarn.stopAnimation();
            mFullTowerWarn.setDisplay(false);
        }

        @Override
        public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

        }
    };

    /**
     * The previous preview and description are detached first so only one preview is on screen.
     */
    public void showSelectedTowerPice(TowerCardGroup pTowerCardGroup) {
        if (mPreviewTower != null) mPreviewTower.detachSelf();
        if (mPreviewTowerIntro != null) mPreviewTowerIntro.detachSelf();

        int towerType = pTowerCardGroup.getmTowerType();
        // Tower types 1 to 12 each choose a preview picture and a description animation.
        if (towerType == 1) {
            mPreviewTower = new PackerSprite("checkpoint_item_qtp_preview", mVertexBufferObjectManager);
            mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_word_qtp_preview", mVertexBufferObjectManager);
        } else if (towerType == 3) {
            mPreviewTower = new PackerSprite("checkpoint_item_fc_preview", mVertexBufferObjectManager);
            mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_word_fc_preview", mVertexBufferObjectManager);
        } else if (towerType == 2) {
            mPreviewTower = new PackerSprite("checkpoint_item_bgn_preview", mVertexBufferObjectManager);
            mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_word_bgn_preview", mVertexBufferObjectManager);
        } else if (towerType == 4) {
            mPreviewTower = new PackerSprite("checkpoint_item_hhl_preview", mVertexBufferObjectManager);
            mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_word_ht_preview", mVertexBufferObjectManager);
        } else if (towerType == 5) {
            mPreviewTower = new PackerSprite("checkpoint_item_zdj_preview", mVertexBufferObjectManager);
            mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_word_zdj_preview", mVertexBufferObjectManager);
        } else if (towerType == 6) {
            mPreviewTower = new PackerSprite("checkpoint_item_ddt_preview", mVertexBufferObjectManager);
            mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_word_dd_preview", mVertexBufferObjectManager);
        } else if (towerType == 7) {
            mPreviewTower = new PackerSprite("checkpoint_item_dgt_preview", mVertexBufferObjectManager);
            mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_word_dg_preview", mVertexBufferObjectManager);
        } else if (towerType == 8) {
            mPreviewTower = new PackerSprite("checkpoint_item_spt_preview", mVertexBufferObjectManager);
            mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_word_spt_preview", mVertexBufferObjectManager);
        } else if (towerType == 9) {
            mPreviewTower = new PackerSprite("checkpoint_item_jct_preview", mVertexBufferObjectManager);
            mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_word_jct_preview", mVertexBufferObjectManager);
        } else if (towerType == 10) {
            mPreviewTower = new PackerSprite("checkpoint_item_sbt_preview", mVertexBufferObjectManager);
            mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_word_sbt_preview", mVertexBufferObjectManager);
        } else if (towerType == 11) {
            mPreviewTower = new PackerSprite("checkpoint_item_hxb_preview", mVertexBufferObjectManager);
            mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_word_hxt_preview", mVertexBufferObjectManager);
        } else if (towerType == 12) {
            mPreviewTower = new PackerSprite("checkpoint_item_sdt_preview", mVertexBufferObjectManager);
            mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_word_sdt_preview", mVertexBufferObjectManager);
        }
        // The preview sits 126 right of the background centre and 100 below its top; the
        // description is centred under it with a 13 gap.
        mPreviewTower.setX(bg.getCentreX() + 126);
        mPreviewTower.setY(bg.getY() + 100);
        mPreviewTowerIntro.setCentrePositionX(mPreviewTower.getCentreX());
        mPreviewTowerIntro.setY(mPreviewTower.getBottomY() + 13);
        attachChild(mPreviewTower);
        attachChild(mPreviewTowerIntro);

    }


    /**
     * Looks up the chosen tower by texture name, hides the card's mark, and removes it from both
     * the list and the strip before re-laying the slots.
     */
    public void resetSelectedTower(TowerCardGroup pTowerCardGroup) {
        for (int i = 0; i < mSelectedTowers.size(); i++) {
            SelectedTower selectedTower = mSelectedTowers.get(i);
            if (selectedTower.getmTowerTextureName().equals(pTowerCardGroup.getmTextureName())) {
                pTowerCardGroup.getmTowerSelect().setDisplay(false);
                mSelectedTowers.remove(i);
                mSelectedTowerGroup.detachChild(selectedTower);
                // Closes the gap, e.g. removing the middle of three towers moves the last one from
                // 172 to 86, and rebuilds the type list in the new order.
                initSelectedTower();
                return;
            }
        }
        // Reached only when no chosen tower matches; it re-lays the slots but leaves
        // mSelectTowerTypes and the start button as they are.
        rebuildSelectedTower();
    }

    private void initSelectedTower(){
        // All strip children are detached and reattached in list order so each slot position
        // matches its index.
        mSelectedTowerGroup.detachChildren();
        // removeAll with the list itself empties it, and the loop below rebuilds it in the same
        // order as mSelectedTowers.
        mSelectTowerTypes.removeAll(mSelectTowerTypes);
        for (int i = 0; i < mSelectedTowers.size(); i++) {
            SelectedTower selectedTower = mSelectedTowers.get(i);
            selectedTower.setX(i * mDistance);
            mSelectedTowerGroup.attachChild(selectedTower);
            mSelectTowerTypes.add(selectedTower.getmTowerType());
        }
        // Disables the start button when the last tower was removed.
        setStartBtnStatus();
    }

    private void setStartBtnStatus(){
        //StartBtn的状态
        if (mSelectedTowerGroup.getChildCount() == 0) {
            mStartGame.setCurrentTileIndex(1);
            mStartGame.setEnabled(false);
        }
    }


    private void rebuildSelectedTower() {
        mSelectedTowerGroup.detachChildren();
        for (int i = 0; i < mSelectedTowers.size(); i++) {
            SelectedTower selectedTower = mSelectedTowers.get(i);
            // Uses width / 5, which equals mDistance as long as the strip width stays 430.
            selectedTower.setX(i * (mSelectedTowerGroup.getWidth() / 5));
            mSelectedTowerGroup.attachChild(selectedTower);
        }
    }

    //购买完部分设置开始按钮可以点击
    public void setStartBtnEnable(){
        if (!mStartGame.isEnabled()) {
            mStartGame.setEnabled(true);
        }
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

        //场景中的触摸坐标
        if (pSceneTouchEvent.isActionDown() && mCurrentDiamondNumBg.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            new ShopDialog(this.mLevelScene.getmLevelDialogLayer(), true).show();
        }

        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }

    /**
     * Returns the live list; a caller that changes it also has to keep mSelectTowerTypes and the
     * strip in step.
     */
    public SmartList<SelectedTower> getmSelectedTowers() {
        return mSelectedTowers;
    }

    public PackerGroup getmSelectedTowerGroup() {
        return mSelectedTowerGroup;
    }

    @Override
    public void onGuideButtonClick() {

        if(mGuideShade.getmStep() == 1){
            mGuideShade.show(2,539,417,"checkpoint_item_button_start",this);
        }else{

            //添加引导用的Tower进入游戏列表
            TowerCardGroup towerCardGroup = new TowerCardGroup(mLevelScene,"checkpoint_item_qtp",
                    "10",1);
            addSelectTower(towerCardGroup);
            startNextScene();
        }

    }
}
