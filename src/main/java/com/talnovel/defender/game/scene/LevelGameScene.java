package com.talnovel.defender.game.scene;

/**
 * 关卡的游戏场景, 由炮塔准备框开始
 */
public class LevelGameScene extends GameScene {
}
