/*
 * Turns entries of the menu configuration into ItemStacks for the punish and options menus. Each
 * getter follows the same path: from the plugin to its files, to the menu file's config, to one
 * string under a fixed key, and then through ItemUtils.getFromID to build the stack. Nothing is
 * cached in this class, so every call looks the string up again. GetItemPlacement reads the same
 * keys and passes them to ItemUtils.getPlacement instead, so a key renamed here must be renamed
 * there as well.
 */
package me.velvivel.punish.items;

import me.velvivel.punish.Punish;

import org.bukkit.inventory.ItemStack;

public class GetItem
{
    /**
     * Plugin handle and the class's only state; it is used solely to reach the menu configuration.
     */
    private Punish pl;
    
    public GetItem(Punish pl) {
        this.pl = pl;
    }
    
    public ItemStack getTempTitle() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Title_Items.Tempban"));
    }
    
    public ItemStack getMuteTitle() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Title_Items.Mute"));
    }
    
    public ItemStack getInformationTitle() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Title_Items.Informational"));
    }
    
    public ItemStack getPunishmentTitle() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Title_Items.Punishment"));
    }
    
    public ItemStack getActionItem() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Title_Items.Actions"));
    }
    
    /**
     * Severity entries come from the Severity_Items section; the matching placement getters return
     * an int array rather than a single int.
     */
    public ItemStack getSev1() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Severity_Items.Severity1"));
    }
    
    public ItemStack getSev2() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Severity_Items.Severity2"));
    }
    
    public ItemStack getWarnItem() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Items.Warn"));
    }
    
    public ItemStack getBanItem() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Items.Ban"));
    }
    
    public ItemStack getKickItem() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Items.Kick"));
    }
    
    public ItemStack getHeadItem() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Items.Head"));
    }
    
    public ItemStack getReasonItem() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Items.Reasons"));
    }
    
    /**
     * This entry sits under the Other section but is still part of Punish_Menu. The three getters
     * after it switch to the Options_Menu root.
     */
    public ItemStack getOptionsMenuItem() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Punish_Menu.Items.Other.Options_Menu"));
    }
    
    public ItemStack getUnwarnItem() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Options_Menu.Items.Unwarn"));
    }
    
    public ItemStack getUnmuteItem() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Options_Menu.Items.Unmute"));
    }
    
    public ItemStack getUnbanItem() {
        return ItemUtils.getFromID(this.pl.getFiles().getMenuFile().getMenuConfig().getString("Options_Menu.Items.Unban"));
    }
}
