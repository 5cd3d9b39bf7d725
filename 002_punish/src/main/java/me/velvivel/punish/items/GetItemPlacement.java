/*
 * Resolves the int placement for each menu item from the same menu-config string that GetItem
 * turns into an ItemStack. Each getter reads its key at call time and hands the string to
 * ItemUtils.getPlacement. The two severity getters are the exception: they use getSevPlacement and
 * return an int array. Every getter mirrors a GetItem getter on the same key, but a few names
 * differ, such as getReasonsItem here against getReasonItem there, and getUnwarnPlacement against
 * getUnwarnItem.
 */
package me.velvivel.punish.items;

import me.velvivel.punish.Punish;

public class GetItemPlacement
{
    /**
     * Plugin handle; it is kept only to reach the menu file's configuration on each call.
     */
    private Punish pl;
    
    public GetItemPlacement(Punish pl) {
        this.pl = pl;
    }
    
    public int getTempTitle() {
        return ItemUtils.getPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Title_Items.Tempban"));
    }
    
    public int getMuteTitle() {
        return ItemUtils.getPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Title_Items.Mute"));
    }
    
    public int getInformationTitle() {
        return ItemUtils.getPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Title_Items.Informational"));
    }
    
    public int getPunishmentTitle() {
        return ItemUtils.getPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Title_Items.Punishment"));
    }
    
    public int getActionItem() {
        return ItemUtils.getPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Title_Items.Actions"));
    }
    
    /**
     * Returns int[] rather than int because the severity entry is parsed by getSevPlacement, not
     * getPlacement; what the array holds is decided there.
     */
    public int[] getSev1() {
        return ItemUtils.getSevPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Severity_Items.Severity1"));
    }
    
    public int[] getSev2() {
        return ItemUtils.getSevPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Severity_Items.Severity2"));
    }
    
    public int getWarnItem() {
        return ItemUtils.getPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Items.Warn"));
    }
    
    public int getBanItem() {
        return ItemUtils.getPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Items.Ban"));
    }
    
    public int getKickItem() {
        return ItemUtils.getPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Items.Kick"));
    }
    
    public int getHeadItem() {
        return ItemUtils.getPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Items.Head"));
    }
    
    /**
     * Reads Punish_Menu.Items.Items.Reasons, the same key GetItem.getReasonItem uses.
     */
    public int getReasonsItem() {
        return ItemUtils.getPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Items.Reasons"));
    }
    
    public int getOptionsMenuItem() {
        return ItemUtils.getPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Other.Options_Menu"));
    }
    
    /**
     * Options-menu entries live under the Options_Menu root, not under Punish_Menu, so the prefix
     * differs from the getters above.
     */
    public int getUnwarnPlacement() {
        return ItemUtils.getPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Options_Menu.Items.Unwarn"));
    }
    
    public int getUnmutePlacement() {
        return ItemUtils.getPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Options_Menu.Items.Unmute"));
    }
    
    public int getUnbanPlacement() {
        return ItemUtils.getPlacement(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Options_Menu.Items.Unban"));
    }
}
