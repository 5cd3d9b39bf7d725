/*
 * Builds and handles a chest-menu moderation tool for a Bukkit server: the /punish command opens a
 * 54-slot menu for an online target, and clicks in that menu kick, ban, warn, temp-ban or mute
 * that player. Warning counts, temp-ban minutes and mute minutes live in three YAML files held by
 * the plugin object, keyed by UUID string, and each write is saved to disk at once. Muted and
 * temp-banned players are also tracked by name in two in-memory lists. Timed punishments run a
 * repeating task that takes one minute off the stored value each minute and lifts the punishment
 * when it reaches zero.
 */
package me.VelviVel.Punish;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Registered both as the event listener for menu clicks and chat, and as the executor of the
 * punish command, so one instance shares the muted and banned lists between all three entry
 * points.
 */
public class PunishMenu implements Listener, CommandExecutor {
	
	/**
	 * Plugin object that owns the config, the cached maxwarns, action and prefix values, and the
	 * players, tempban and mute YAML files with their save methods.
	 */
	final Punish pl;
	/**
	 * Shown in the help text by helpMSG; the § codes set the chat colour.
	 */
	public String author = "§7ExampleDev";
	public String version = "§71";
	/**
	 * Heading printed by helpMSG only when the player holds at least one of the use, unwarn,
	 * unmute or unban permissions.
	 */
	public String cmds = "                   §cCommands You Have Access To:";
	public String cmd1 = "§c/punish §b- §7Shows This Information.";
	public String punish = "§c/punish <player> <reason> §b- §7Punish the specifioed player for <reason>";
	public String unwarn = "§c/punish unwarn <player> §b- §7Reset a players warnings";
	
	public String unmute = "§c/punish unmute <player> §b- §7Unmute the specified player";
	public String unban = "§c/punish unban <player> §b- §7Unban the specified player";
	public String reload = "§c/punish reload §b- §7Reload the config";
	
	// Read by the chat listener off the main thread.
	List<String> muted = new CopyOnWriteArrayList<String>();
	/**
	 * Names of players temp-banned through setTempTimes; each timer removes its name when the ban
	 * ends.
	 */
	ArrayList<String> banned = new ArrayList<String>();
	
	public PunishMenu(Punish pl){
		this.pl = pl;
	}
	
	/**
	 * Builds a new menu on each call and opens it for p. The reason text is stored in the
	 * information item so that onClick can read it back later, which means this menu is the only
	 * carrier of the reason between the command and the click.
	 */
	public void punishGUI(Player p, String reason, Player target){
		// onClick finds the target by splitting this title on spaces and taking the second word,
		// so the title must stay "Punish " followed by the player name.
		Inventory punish = Bukkit.createInventory(null, 54, ChatColor.DARK_RED + "Punish " + target.getName());
		
		// Warning
		ItemStack warn = new ItemStack(Material.ANVIL, 1);
		ItemMeta warnm = warn.getItemMeta();
		warnm.setDisplayName(ChatColor.DARK_RED + "Warn");
		ArrayList<String> warnl = new ArrayList<String>();
		warnl.add(ChatColor.GREEN + "Warn " + ChatColor.RED + target.getName());
		warnm.setLore(warnl);
		warn.setItemMeta(warnm);
		
		// Information paper
		ItemStack rsn = new ItemStack(Material.PAPER);
		ItemMeta rsnm = rsn.getItemMeta();
		rsnm.setDisplayName(ChatColor.GREEN + "Information:");
		ArrayList <String> rsnl = new ArrayList<String>();
		rsnl.add(ChatColor.translateAlternateColorCodes('&', "&7Reason: "));
		// The reason must remain at lore index 1, directly after the "Reason:" line, because
		// onClick reads get(1) from the item in slot 26.
		rsnl.add(ChatColor.translateAlternateColorCodes('&', reason));
		rsnl.add("  ");
		// The UUID lines are added only for viewers with punish.uuid, and they come after the
		// reason, so the reason's index is not shifted.
		if (p.hasPermission("punish.uuid")){
		rsnl.add(ChatColor.translateAlternateColorCodes('&', "&7UID:"));
		rsnl.add(ChatColor.translateAlternateColorCodes('&', "&c" + target.getUniqueId()));
		rsnl.add("  ");
		}
		rsnl.add(ChatColor.translateAlternateColorCodes('&', "&7Warnings: "));
		// Shows the stored warning count against the configured maximum, for example "2/3" when
		// the file holds 2 and maxwarns is 3; a player with no entry reads as 0.
		rsnl.add(ChatColor.translateAlternateColorCodes('&', "&c" + getLevel(target.getUniqueId()) + "/" + pl.maxwarns));
		rsnl.add("  ");
		rsnl.add(ChatColor.translateAlternateColorCodes('&', "&7Maximum warnings Action: "));
		rsnl.add(ChatColor.translateAlternateColorCodes('&', "&c" + pl.getConfig().getString("Action").toLowerCase()));
		rsnl.add("  ");
		// The mute length from config is listed only when the maximum-warnings action is MUTE,
		// since other actions do not use it.
		if (pl.action.toLowerCase().equalsIgnoreCase("MUTE")){
		rsnl.add(ChatColor.translateAlternateColorCodes('&', "&7Mute time: "));
		rsnl.add(ChatColor.translateAlternateColorCodes('&', "&c" + pl.getConfig().getInt("Mute-Time") + " minutes"));
		rsnl.add("  ");
		}
		rsnl.add(ChatColor.translateAlternateColorCodes('&', "&7Is Muted: "));
		// Muted status here comes from the mute-time file, not from the in-memory muted list; any
		// stored value of 1 or more counts as muted.
		if (getMuteTime(target.getUniqueId()) >= 1){
			rsnl.add(ChatColor.translateAlternateColorCodes('&', "&ctrue"));
		}else{
			rsnl.add(ChatColor.translateAlternateColorCodes('&', "&cfalse"));
		}
		rsnm.setLore(rsnl);
		rsn.setItemMeta(rsnm);
		
		//KICK:
		ItemStack kicksign = new ItemStack(Material.TORCH);
		ItemMeta ksm = kicksign.getItemMeta();
		ksm.setDisplayName(ChatColor.GREEN + "Kick");
		kicksign.setItemMeta(ksm);
		
		//MUTE:
		ItemStack mutesign = new ItemStack (Material.SIGN);
		ItemMeta msm = mutesign.getItemMeta();
		msm.setDisplayName(ChatColor.YELLOW + "Mute");
		mutesign.setItemMeta(msm);
		//min mute item stacks
		ItemStack fivemute = getItem(Material.STAINED_CLAY, 1, 12,ChatColor.GREEN + "Mute for: " + ChatColor.RED + "5 minutes", null);
		
		ItemStack tenmute = getItem(Material.STAINED_CLAY, 1, 13,ChatColor.GREEN + "Mute for: " + ChatColor.RED + "10 minutes", null);
		
		ItemStack fifteenmute = getItem(Material.STAINED_CLAY, 1, 4,ChatColor.GREEN + "Mute for: " + ChatColor.RED + "15 minutes", null);
		
		ItemStack twentymute = getItem(Material.STAINED_CLAY, 1, 14,ChatColor.GREEN + "Mute for: " + ChatColor.RED + "20 minutes", null);
		
		// The 30-minute mute and the 24-hour ban use wool rather than stained clay, so onClick
		// matches them in its WOOL case.
		ItemStack thirtymute = getItem(Material.WOOL, 1, 14,ChatColor.GREEN + "Mute for: " + ChatColor.RED + "30 minutes", null);
		
		//TEMP-BAN
		ItemStack tempsign = new ItemStack(Material.SIGN);
		ItemMeta tsm = tempsign.getItemMeta();
		tsm.setDisplayName(ChatColor.RED + "Temp-Ban");
		tempsign.setItemMeta(tsm);
		
		ItemStack tenminban = getItem(Material.STAINED_CLAY, 1, 12,ChatColor.GREEN + "Ban for: " + ChatColor.RED + "10 minutes", null);
		
		ItemStack thirtyminban = getItem(Material.STAINED_CLAY, 1, 13,ChatColor.GREEN + "Ban for: " + ChatColor.RED + "30 minutes", null);
		
		ItemStack hourban = getItem(Material.STAINED_CLAY, 1, 4,ChatColor.GREEN + "Ban for: " + ChatColor.RED + "1 hour", null);
		
		ItemStack fivehourban = getItem(Material.STAINED_CLAY, 1, 14,ChatColor.GREEN + "Ban for: " + ChatColor.RED + "5 hours", null);
		
		ItemStack dayban = getItem(Material.WOOL, 1, 14,ChatColor.GREEN + "Ban for: " + ChatColor.RED + "24 hours", null);
		
		//BAN
		ItemStack ban = new ItemStack(Material.TNT);
		ItemMeta bsm = ban.getItemMeta();
		bsm.setDisplayName(ChatColor.DARK_RED + "Ban");
		ban.setItemMeta(bsm);
		
		//Add the items the player has permission for.
		if (p.hasPermission("punish.mute")){
			punish.setItem(3, mutesign);
			punish.setItem(12,fivemute);
			punish.setItem(21, tenmute);
			punish.setItem(30, fifteenmute);
			punish.setItem(39, twentymute);
			punish.setItem(48, thirtymute);
		}
		if (p.hasPermission("punish.tempban")){
			punish.setItem(5, tempsign);
			punish.setItem(14, tenminban);
			punish.setItem(23, thirtyminban);
			punish.setItem(32, hourban);
			punish.setItem(41, fivehourban);
			punish.setItem(50, dayban);
		}
		if (p.hasPermission("punish.kick")){
			punish.setItem(35, kicksign);
		}
		if(p.hasPermission("punish.warn")){
			punish.setItem(53, warn);
		}
		if (p.hasPermission("punish.ban")){
			punish.setItem(44, ban);
		}
		// The information item is placed for every viewer, so slot 26 always holds it when onClick
		// reads the reason.
		punish.setItem(26, rsn);
		p.openInventory(punish);
	}
	/**
	 * Creates an item stack with a data value, an optional name and optional lore lines,
	 * translating '&' colour codes in each.
	 */
	public ItemStack getItem(Material material, int itemAmount, int itemData,
	String name, String... lores) { //lores are optional
	// The int is narrowed to a byte for the legacy data-value constructor, so values outside -128
	// to 127 wrap.
	ItemStack item = new ItemStack(material, itemAmount, (byte) itemData);
	if (name != null) {
	ItemMeta meta = item.getItemMeta();
	meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name)); //sets a custom name using chat colors
	item.setItemMeta(meta);
	}
	// When lores is a non-empty array, each line is colour-translated and set as lore; an empty
	// array still sets an empty lore list.
	if (lores != null) {
	List<String> lore = new ArrayList<String>();
	for (String l : lores) {
	lore.add(ChatColor.translateAlternateColorCodes('&', l)); //sets the sub-text using chat colors
	}
	ItemMeta meta = item.getItemMeta();
	meta.setLore(lore);
	item.setItemMeta(meta);
	return item;
	}
	return item;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent event){
		Player player = (Player) event.getWhoClicked();
		// Every click inside a matching menu is cancelled before any other check, so items cannot
		// be taken out even when the click hits an empty slot.
		if (!ChatColor.stripColor(event.getInventory().getName()).contains(ChatColor.stripColor("Punish "))) return;
		event.setCancelled(true);
		// Empty slots, air and items without meta end handling here, which keeps the later
		// getItemMeta calls from meeting items that have no name.
		if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR || !event.getCurrentItem().hasItemMeta()) return;
		ItemStack item = event.getCurrentItem();
		if (item == null) return;

		// For a title of "§4Punish Steve", split(" ") gives ["§4Punish", "Steve"], so index 1 is
		// the bare name because the colour code stays attached to the first word.
		String tar = event.getInventory().getTitle().split(" ")[1];
		Player target = Bukkit.getPlayer(tar);
		if (target == null) return;
		String reason = ChatColor.translateAlternateColorCodes('&', event.getInventory().getItem(26).getItemMeta().getLore().get(1));
		// The material narrows the choice and the display name picks the action; stained clay and
		// wool each carry both mute and ban options, so their cases compare the full coloured
		// name.
		switch (item.getType()){
		//KICK ONLY
		case TORCH:
			// Colour codes are stripped from both sides so the check compares only the words of
			// the name, ignoring case.
			if (ChatColor.stripColor(item.getItemMeta().getDisplayName()).equalsIgnoreCase(ChatColor.stripColor("Kick"))){
				target.kickPlayer(ChatColor.GREEN + "You have been kicked for " + ChatColor.RED + reason);
				Bukkit.broadcastMessage(pl.prefix + ChatColor.RED + target.getName() + ChatColor.GREEN + " has been kicked by " + ChatColor.RED + player.getName() + ChatColor.GREEN + " for " + reason);
			}
		break;
		//BAN ONLY
		case TNT:
			if (ChatColor.stripColor(item.getItemMeta().getDisplayName()).equalsIgnoreCase(ChatColor.stripColor("Ban"))){
				target.kickPlayer(ChatColor.RED + "You have been banned by: " + ChatColor.GREEN + player.getName() + '\n' + ChatColor.GRAY + "Reason: " + ChatColor.RED + reason);
				target.setBanned(true);
				Bukkit.broadcastMessage(pl.prefix + ChatColor.RED + target.getName() + ChatColor.GREEN + " has been banned by " + ChatColor.RED + player.getName() + ChatColor.GREEN + " for " + reason);
			}
		break;
		//WARN ONLY
		case ANVIL:
			if (ChatColor.stripColor(item.getItemMeta().getDisplayName()).equalsIgnoreCase(ChatColor.stripColor("Warn"))){
				player.sendMessage(pl.prefix + ChatColor.GREEN + "You have warned "  + ChatColor.RED + target.getName() + ChatColor.GREEN + " for " + ChatColor.RED + reason);
				Bukkit.broadcastMessage(pl.prefix + ChatColor.RED + target.getName() + ChatColor.GREEN + " has been warned by " + ChatColor.RED + player.getName() + ChatColor.GREEN + " for " + reason);
				
				// The count is raised and saved first, then compared with maxwarns. For example,
				// with a maximum of 3, the third warning takes the count from 2 to 3 and triggers
				// the configured action.
				levelPlayerUp(target.getUniqueId());
				if (getLevel(target.getUniqueId()) >= pl.maxwarns){
					// The three action checks are separate ifs on the same config string, so at
					// most one of them matches for a given value.
					if (pl.action.toLowerCase().equalsIgnoreCase("BAN")){
						target.kickPlayer(ChatColor.GREEN + "You have received your last warning and have been banned.");
						target.setBanned(true);
						Bukkit.broadcastMessage(pl.prefix + ChatColor.RED + target.getName() + ChatColor.GREEN + " has received their last warning and has been banned.");
						resetLevel(target.getUniqueId());
					}
					if (pl.action.toLowerCase().equalsIgnoreCase("MUTE")){
						// When the target is already muted, only online holders of punish.admin
						// are told, and the warning count is left at its raised value rather than
						// reset.
						if (muted.contains(target.getName())){
							for (Player p : Bukkit.getOnlinePlayers()){
								if (p.hasPermission("punish.admin")){
									p.sendMessage(ChatColor.RED + target.getName() + " cannot be muted from recieving maximum warnings, as they are already muted! ");
								}
							}
						}else{
						target.sendMessage(pl.prefix + ChatColor.RED + "You have received your last warning and have been muted.");
						muted.add(target.getName());
						resetLevel(target.getUniqueId());
						// The mute minutes come from the Mute-Time config entry and are stored
						// under the target UUID. The chat block comes from the name being in the
						// muted list.
						setMuteTime(target.getUniqueId(), pl.getConfig().getInt("Mute-Time"));
						
						 // The task first runs after 60 * 20 = 1200 ticks, one minute at twenty
						 // ticks per second, then once every minute. With a stored 3, the runs
						 // read 3, 2 and 1, giving 2, 1 and then 0, so the third run unmutes.
						 new BukkitRunnable(){
							 public void run() {
								 int i = getMuteTime(target.getUniqueId());
								 i -=1;
								 if (i>0){
									 setMuteTime(target.getUniqueId(), i);
									 pl.saveMuteYML();
								 }else{
									 if (muted.contains(target.getName())){
										 muted.remove(target.getName());
										 target.sendMessage(ChatColor.GREEN + "You have been unmuted.");
										 resetMuteTime(target.getUniqueId());
									 }
									 cancel();
								 }
							 }
						 }.runTaskTimer(pl, 60 * 20, 60 * 20);
						}
					}
					// The kick action resets the warning count before broadcasting, so the next
					// warning starts again from 1.
					if (pl.action.toLowerCase().equalsIgnoreCase("KICK")){
						target.kickPlayer(ChatColor.GREEN + "You have received your last warning and have been kicked.");
						resetLevel(target.getUniqueId());
						Bukkit.broadcastMessage(pl.prefix + ChatColor.RED + target.getName() + ChatColor.GREEN + " has received their last warning and has been kicked.");
					}
					
				}
			}
		break;
		//TEMP-BAN AND MUTE
		case STAINED_CLAY:
			//10 minutes ban
			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Ban for: " + ChatColor.RED + "10 minutes")){
				setTempTimes("10", player, target, reason);
			}
			//30 minutes ban
			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Ban for: " + ChatColor.RED + "30 minutes")){
				setTempTimes("30", player, target, reason);
			}
			//1 hour ban
			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Ban for: " + ChatColor.RED + "1 hour")){
				setTempTimes("60", player, target, reason);
			}
			//5 hour ban
			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Ban for: " + ChatColor.RED + "5 hours")){
				setTempTimes("300", player, target, reason);
			}
			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Mute for: " + ChatColor.RED + "5 minutes")){
				setMuteTimes("5", player, target, reason);
			}
			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Mute for: " + ChatColor.RED + "10 minutes")){
				setMuteTimes("10", player, target, reason);
			}
			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Mute for: " + ChatColor.RED + "15 minutes")){
				setMuteTimes("15", player, target, reason);
			}
			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Mute for: " + ChatColor.RED + "20 minutes")){
				setMuteTimes("20", player, target, reason);
			}
		break;
		//TEMP-BAN AND MUTE
		case WOOL:			
			//30 minutes mute
			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Mute for: " + ChatColor.RED + "30 minutes")){
				setMuteTimes("30", player, target, reason);
			}
			
			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Ban for: " + ChatColor.RED + "24 hours")){
				// The string 86400 selects the 24-hour branch of setTempTimes, which stores 1440
				// minutes.
				setTempTimes("86400", player, target, reason);
			}
		break;
		default:
		break;
		
		}
	}
	
	/**
	 * Each branch for n (5, 10, 15, 20 or 30) mutes the target for that many minutes. Any other
	 * value does nothing. A target whose name is already in the muted list gets no new timer, and
	 * the moderator is told instead.
	 */
	public void setMuteTimes(String n, Player player, Player target, String reason){
		//5 minutes mute
		if (n.equals("5")){
			if (!muted.contains(target.getName())){
				// The name goes into the muted list, which onChat checks, and the minutes go into
				// the mute file under the UUID; the countdown reads the file, not the list.
				muted.add(target.getName());
				setMuteTime(target.getUniqueId(), 5);
				target.sendMessage(ChatColor.RED + "You have been muted for " + ChatColor.AQUA + getMuteTime(target.getUniqueId()) + ChatColor.RED + " minutes. \n" + ChatColor.GRAY + "Reason: " + ChatColor.RED + reason);
				player.sendMessage(pl.prefix + ChatColor.GREEN + "You have muted " + ChatColor.RED +  target.getName() + ChatColor.GREEN + " for " + ChatColor.RED + "5 minutes.");
				
				 // Counts down the stored minutes once per minute. With 5 stored, the fifth run
				 // computes 0, removes the name, resets the file entry and cancels, so the mute
				 // lasts five minutes.
				 new BukkitRunnable(){
					 public void run() {
						 int i = getMuteTime(target.getUniqueId());
						 i-=1;
						 if (i>0){
							 setMuteTime(target.getUniqueId(), i);
							 pl.saveMuteYML();
						 }else{
							 // When /punish unmute has already removed the name, this branch only
							 // cancels the task and sends no second unmute message.
							 if (muted.contains(target.getName())){
								 muted.remove(target.getName());
								 target.sendMessage(ChatColor.GREEN + "You have been unmuted.");
								 resetMuteTime(target.getUniqueId());
							 }
							 cancel();
						 }
					 }
				 }.runTaskTimer(pl, 60 * 20, 60 * 20);
				}else{
					player.sendMessage(ChatColor.RED + target.getName() + " is already muted!");
				}
		}
		//10 minutes mute
		if (n.equals("10")){
			if (!muted.contains(target.getName())){
				muted.add(target.getName());
				setMuteTime(target.getUniqueId(), 10);
				target.sendMessage(ChatColor.RED + "You have been muted for " + ChatColor.AQUA + getMuteTime(target.getUniqueId()) + ChatColor.RED + " minutes. \n" + ChatColor.GRAY + "Reason: " + ChatColor.RED + reason);
				player.sendMessage(pl.prefix + ChatColor.GREEN + "You have muted " + ChatColor.RED +  target.getName() + ChatColor.GREEN + " for " + ChatColor.RED + "10 minutes.");
				
				 new BukkitRunnable(){
					 public void run() {
						 int i = getMuteTime(target.getUniqueId());
						 i-=1;
						 if (i>0){
							 setMuteTime(target.getUniqueId(), i);
							 pl.saveMuteYML();
						 }else{
							 if (muted.contains(target.getName())){
								 muted.remove(target.getName());
								 target.sendMessage(ChatColor.GREEN + "You have been unmuted.");
								 resetMuteTime(target.getUniqueId());
							 }
							 cancel();
						 }
					 }
				 }.runTaskTimer(pl, 60 * 20, 60 * 20);
				}else{
					player.sendMessage(ChatColor.RED + target.getName() + " is already muted!");
				}
		}
		//15 minutes mute
		if (n.equals("15")){
			if (!muted.contains(target.getName())){
				muted.add(target.getName());
				setMuteTime(target.getUniqueId(), 15);
				target.sendMessage(ChatColor.RED + "You have been muted for " + ChatColor.AQUA + getMuteTime(target.getUniqueId()) + ChatColor.RED + " minutes. \n" + ChatColor.GRAY + "Reason: " + ChatColor.RED + reason);
				player.sendMessage(pl.prefix + ChatColor.GREEN + "You have muted " + ChatColor.RED +  target.getName() + ChatColor.GREEN + " for " + ChatColor.RED + "15 minutes.");
				
				 new BukkitRunnable(){
					 public void run() {
						 int i = getMuteTime(target.getUniqueId());
						 i-=1;
						 if (i>0){
							 setMuteTime(target.getUniqueId(), i);
							 pl.saveMuteYML();
						 }else{
							 if (muted.contains(target.getName())){
								 muted.remove(target.getName());
								 target.sendMessage(ChatColor.GREEN + "You have been unmuted.");
								 resetMuteTime(target.getUniqueId());
							 }
							 cancel();
						 }
					 }
				 }.runTaskTimer(pl, 60 * 20, 60 * 20);
				}else{
					player.sendMessage(ChatColor.RED + target.getName() + " is already muted!");
				}
		}
		//20 minutes mute
		if (n.equals("20")){
			if (!muted.contains(target.getName())){
				muted.add(target.getName());
				setMuteTime(target.getUniqueId(), 20);
				target.sendMessage(ChatColor.RED + "You have been muted for " + ChatColor.AQUA + getMuteTime(target.getUniqueId()) + ChatColor.RED + " minutes. \n" + ChatColor.GRAY + "Reason: " + ChatColor.RED + reason);
				player.sendMessage(pl.prefix + ChatColor.GREEN + "You have muted " + ChatColor.RED +  target.getName() + ChatColor.GREEN + " for " + ChatColor.RED + "20 minutes.");
				
				 new BukkitRunnable(){
					 public void run() {
						 int i = getMuteTime(target.getUniqueId());
						 i-=1;
						 if (i>0){
							 setMuteTime(target.getUniqueId(), i);
							 pl.saveMuteYML();
						 }else{
							 if (muted.contains(target.getName())){
								 muted.remove(target.getName());
								 target.sendMessage(ChatColor.GREEN + "You have been unmuted.");
								 resetMuteTime(target.getUniqueId());
							 }
							 cancel();
						 }
					 }
				 }.runTaskTimer(pl, 60 * 20, 60 * 20);
				}else{
					player.sendMessage(ChatColor.RED + target.getName() + " is already muted!");
				}
		}
		//30 minutes mute
		if(n.equals("30")){
			if (!muted.contains(target.getName())){
				muted.add(target.getName());
				setMuteTime(target.getUniqueId(), 30);
				target.sendMessage(ChatColor.RED + "You have been muted for " + ChatColor.AQUA + getMuteTime(target.getUniqueId()) + ChatColor.RED + " minutes. \n" + ChatColor.GRAY + "Reason: " + ChatColor.RED + reason);
				player.sendMessage(pl.prefix + ChatColor.GREEN + "You have muted " + ChatColor.RED +  target.getName() + ChatColor.GREEN + " for " + ChatColor.RED + "30 minutes.");
				
				 new BukkitRunnable(){
					 public void run() {
						 int i = getMuteTime(target.getUniqueId());
						 i-=1;
						 if (i>0){
							 setMuteTime(target.getUniqueId(), i);
							 pl.saveMuteYML();
						 }else{
							 if (muted.contains(target.getName())){
								 muted.remove(target.getName());
								 target.sendMessage(ChatColor.GREEN + "You have been unmuted.");
								 resetMuteTime(target.getUniqueId());
							 }
							 cancel();
						 }
					 }
				 }.runTaskTimer(pl, 60 * 20, 60 * 20);
				}else{
					player.sendMessage(ChatColor.RED + target.getName() + " is already muted!");
				}
		}
	}
	
	/**
	 * Each branch for n (10, 30, 60, 300 or 86400) stores the ban length in minutes, kicks and
	 * bans the target, records the name in banned, and starts a one-minute countdown. Any other
	 * value does nothing.
	 */
	public void setTempTimes(String n, Player player, Player target, String reason){
		if (n.equals("10")){
			setTime(target.getUniqueId(), 10);
			target.kickPlayer(ChatColor.GREEN + "You have been Temp-Banned for: " + ChatColor.RED + getTime(target.getUniqueId()) + "minutes" + "\n" + ChatColor.GRAY + "Reason: " + ChatColor.RED + reason);
			target.setBanned(true);
			banned.add(target.getName());
			player.sendMessage(pl.prefix + ChatColor.GREEN + "You have Temp-Banned " + ChatColor.RED + target.getName() + ChatColor.GREEN + " for " + ChatColor.RED + "10 minutes.");
			// Each run lowers the stored minutes by one and saves them. With 10 stored, the tenth
			// run reaches 0, clears the name and file entry, lifts the ban and cancels the task.
			new BukkitRunnable(){
				 public void run() {
					 int i = getTime(target.getUniqueId());
					 i-=1;
					 if (i>0){
						 setTime(target.getUniqueId(), i);
						 pl.saveTempYML();
					 }else{
						 // The name removal and file reset happen on every final run, whatever the
						 // value, so the task always ends in this branch.
						 banned.remove(target.getName());
						 resetTime(target.getUniqueId());
						 // Below 0, /punish unban lifted it already, and a ban made since stays.
						 if (i == 0) target.setBanned(false);
						 cancel();
					 }
				 }
			}.runTaskTimer(pl, 60 * 20, 60 * 20);
		}
		if (n.equals("30")){
			setTime(target.getUniqueId(), 30);
			banned.add(target.getName());
			target.kickPlayer(ChatColor.GREEN + "You have been Temp-Banned for: " + ChatColor.RED + getTime(target.getUniqueId()) + "minutes" + "\n" + ChatColor.GRAY + "Reason: " + ChatColor.RED + reason);
			target.setBanned(true);
			player.sendMessage(pl.prefix + ChatColor.GREEN + "You have Temp-Banned " + ChatColor.RED + target.getName() + ChatColor.GREEN + " for " + ChatColor.RED + "30 minutes.");
			
			new BukkitRunnable(){
				 public void run() {
					 int i = getTime(target.getUniqueId());
					 i-=1;
					 if (i>0){
						 setTime(target.getUniqueId(), i);
						 pl.saveTempYML();
					 }else{
						 banned.remove(target.getName());
						 resetTime(target.getUniqueId());
						 if (i == 0) target.setBanned(false);
						 cancel();
					 }
				 }
			}.runTaskTimer(pl, 60 * 20, 60 * 20);
		}
		if (n.equals("60")){
			setTime(target.getUniqueId(), 60);
			banned.add(target.getName());
			target.kickPlayer(ChatColor.GREEN + "You have been Temp-Banned for: " + ChatColor.RED + getTime(target.getUniqueId()) + "minutes" + "\n" + ChatColor.GRAY + "Reason: " + ChatColor.RED + reason);
			target.setBanned(true);
			player.sendMessage(pl.prefix + ChatColor.GREEN + "You have Temp-Banned " + ChatColor.RED + target.getName() + ChatColor.GREEN + " for " + ChatColor.RED + "1 hour.");
			
			new BukkitRunnable(){
				 public void run() {
					 int i = getTime(target.getUniqueId());
					 i-=1;
					 if (i>0){
						 setTime(target.getUniqueId(), i);
						 pl.saveTempYML();
					 }else{
						 banned.remove(target.getName());
						 resetTime(target.getUniqueId());
						 if (i == 0) target.setBanned(false);
						 cancel();
					 }
				 }
			}.runTaskTimer(pl, 60 * 20, 60 * 20);
		}
		if (n.equals("300")){
			setTime(target.getUniqueId(), 300);
			banned.add(target.getName());
			target.kickPlayer(ChatColor.GREEN + "You have been Temp-Banned for: " + ChatColor.RED + getTime(target.getUniqueId()) + "minutes" + "\n" + ChatColor.GRAY + "Reason: " + ChatColor.RED + reason);
			target.setBanned(true);
			player.sendMessage(pl.prefix + ChatColor.GREEN + "You have Temp-Banned " + ChatColor.RED + target.getName() + ChatColor.GREEN + " for " + ChatColor.RED + "5 hours.");
			
			new BukkitRunnable(){
				 public void run() {
					 int i = getTime(target.getUniqueId());
					 i-=1;
					 if (i>0){
						 setTime(target.getUniqueId(), i);
						 pl.saveTempYML();
					 }else{
						 banned.remove(target.getName());
						 resetTime(target.getUniqueId());
						 if (i == 0) target.setBanned(false);
						 cancel();
					 }
				 }
			}.runTaskTimer(pl, 60 * 20, 60 * 20);
		}
		if (n.equals("86400")){
			// time is counted in minutes: 24 hours
			setTime(target.getUniqueId(), 1440);
			banned.add(target.getName());
			target.kickPlayer(ChatColor.GREEN + "You have been Temp-Banned for: " + ChatColor.RED + getTime(target.getUniqueId()) + "minutes" + "\n" + ChatColor.GRAY + "Reason: " + ChatColor.RED + reason);
			target.setBanned(true);
			player.sendMessage(pl.prefix + ChatColor.GREEN + "You have Temp-Banned " + ChatColor.RED + target.getName() + ChatColor.GREEN + " for " + ChatColor.RED + "24 hours.");
			
			new BukkitRunnable(){
				 public void run() {
					 int i = getTime(target.getUniqueId());
					 i-=1;
					 if (i>0){
						 setTime(target.getUniqueId(), i);
						 pl.saveTempYML();
					 }else{
						 banned.remove(target.getName());
						 resetTime(target.getUniqueId());
						 if (i == 0) target.setBanned(false);
						 cancel();
					 }
				 }
			}.runTaskTimer(pl, 60 * 20, 60 * 20);
		}
	}
	
	/**
	 * Handles /punish: no arguments shows help, "reload" alone reloads the config, "unban",
	 * "unmute" or "unwarn" with a name clears that record, and any other first word is taken as an
	 * online player to punish. Non-player senders get no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("punish")){
		if (sender instanceof Player){
			Player p = (Player) sender;
			if (p.hasPermission("punish.use")){
				// With no arguments, the help is sent and false is returned, so Bukkit also sends
				// the command's usage text.
				if (args.length < 1){
					helpMSG(p);
					return false;
				}
				// A single argument other than reload matches none of the branches and does
				// nothing.
				if (args.length == 1){
					if (args[0].equalsIgnoreCase("reload")){
						if (p.hasPermission("punish.reload")){
							pl.reloadConfig();
							// The cached maxwarns and action are copied again after reloadConfig,
							// because the menu and the warn handler read these fields rather than
							// the config.
							pl.maxwarns = pl.getConfig().getInt("Max-Warns");
							pl.action = pl.getConfig().getString("Action");
							p.sendMessage(pl.prefix + ChatColor.GREEN + "Punish config has been reloaded");
						}else{
							p.sendMessage(pl.prefix + ChatColor.RED + "You don't have permission for this.");
						}	
					}
				}
				if (args.length > 1){
					if (args[0].equalsIgnoreCase("unban")){
						if (p.hasPermission("punish.unban")){
							// Looked up by name so that offline players can be cleared; the stored
							// records are keyed by that player's UUID.
							OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
							// Unbanning goes ahead only while stored ban minutes remain above 0.
							// Resetting them to 0 makes the running timer next compute -1, so it
							// ends without unbanning again.
							if (getTime(target.getUniqueId()) > 0){
								resetTime(target.getUniqueId());
								target.setBanned(false);
								p.sendMessage(pl.prefix + ChatColor.RED + target.getName() + ChatColor.GREEN + " has been unbanned");
								}else{
									p.sendMessage(pl.prefix + ChatColor.RED + "You don't have permission for this.");
								}
						}
					}else if (args[0].equalsIgnoreCase("unmute")){
						if(p.hasPermission("punish.unmute")){
							OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
							// Runs only when the mute file holds at least one minute. Both inner
							// branches fall through to the removal and reset below, so the record
							// is cleared either way.
							if (getMuteTime(target.getUniqueId()) >= 1){
								if (muted.contains(target.getName())){
									resetMuteTime(target.getUniqueId());
									p.sendMessage(pl.prefix + ChatColor.RED + target.getName() + ChatColor.GREEN + " has been unmuted");
									if (target.isOnline()) target.getPlayer().sendMessage(pl.prefix + ChatColor.GREEN + "You have been unmuted.");
								}else{
									p.sendMessage(pl.prefix + ChatColor.RED + target.getName() + ChatColor.GREEN + " is not muted");
								}
								// Clearing the name ends the chat block at once; the reset file
								// value makes the countdown task take its final branch on its next
								// run.
								muted.remove(target.getName());
								resetMuteTime(target.getUniqueId());
							}
						}else{
							p.sendMessage(pl.prefix + ChatColor.RED + "You don't have permission for this.");
						}
					}else if(args[0].equalsIgnoreCase("unwarn")){
						if (p.hasPermission("punish.unwarn")){
							OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
							// Clears the warning count only when it is above 0.
							if (getLevel(target.getUniqueId()) > 0){
								resetLevel(target.getUniqueId());
								p.sendMessage(pl.prefix + ChatColor.RED + target.getName() + ChatColor.GREEN + " has been unwarned");
								}else{
									p.sendMessage(pl.prefix + ChatColor.RED + "You don't have permission for this.");
								}
						}
					}else{
						// The first argument must name an online player who is neither an operator
						// nor a holder of punish.bypass. An unknown name gets no reply.
						Player tar = Bukkit.getPlayer(args[0]);
						if (tar != null){
							if (tar.isOp() == false && !tar.hasPermission("punish.bypass")){
								String message = "";
								// Joins every argument after the name with a trailing space each,
								// so "/punish Steve spam chat" gives the reason "spam chat ".
								for (int i = 1; i < args.length; i++){
									message+= args[i] + " ";
								}
								punishGUI(p, message, tar);
							}else{
								p.sendMessage(pl.prefix+ChatColor.RED + "You can't punish that player.");
							}
						}
					}
				}
			}else{
				p.sendMessage(pl.prefix + ChatColor.RED + "You don't have permission for this.");
			}
		}
		}
		// Every path returns false, including successful ones.
		return false;
	}
	/**
	 * Cancels chat for any player whose name is in the muted list and tells them why; other
	 * players' messages pass unchanged.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		if (muted.contains(p.getName())){
			p.sendMessage(ChatColor.RED + "You can't chat when muted.");
			e.setCancelled(true);
			return;
		}
	}
	/**
	 * Reads the warning count for the UUID; Bukkit's getInt returns 0 when the key is missing, so
	 * unseen players count as having no warnings.
	 */
	private int getLevel(UUID target) {
		return pl.playersFile.getInt(target.toString());
	}

	/**
	 * Registers 0 as the default warning count for the UUID in the players file, then saves that
	 * file.
	 */
	private void addNewPlayer(UUID target) {
		pl.playersFile.addDefault(target.toString(), 0);
		pl.playersFile.options().copyDefaults();
		pl.savePlayerYML();
	}

	/**
	 * Reads, adds one and writes the count back under the UUID string, then saves the file right
	 * away.
	 */
	private void levelPlayerUp(UUID target) {
		int level = getLevel(target);
		level = level + 1;
		pl.playersFile.set(target.toString(), level);
		pl.savePlayerYML();
	}

	/**
	 * Sets the count to 0 rather than removing the key, so getLevel keeps returning 0.
	 */
	private void resetLevel(UUID target) {
		pl.playersFile.set(target.toString(), 0);
		pl.savePlayerYML();
	}
	///////////////////////////////////////////////////////
	private int getTime(UUID target) {
		// Remaining temp-ban minutes for the UUID, 0 when no entry exists.
		return pl.tempbanFile.getInt(target.toString());
	}

	private void addNewTemp(UUID target) {
		pl.tempbanFile.addDefault(target.toString(), 0);
		pl.tempbanFile.options().copyDefaults();
		pl.saveTempYML();
	}

	private void levelTimeUp(UUID target) {
		int level = getLevel(target);
		level = level + 1;
		pl.tempbanFile.set(target.toString(), level);
		pl.saveTempYML();
	}

	private void resetTime(UUID target) {
		pl.tempbanFile.set(target.toString(), 0);
		pl.saveTempYML();
	}
	/**
	 * Overwrites the remaining minutes and saves right away; the ban timers call this once per
	 * minute while time remains.
	 */
	private void setTime(UUID target, int time) {
		pl.tempbanFile.set(target.toString(), time);
		pl.saveTempYML();
	}
	///////////////////////////////////////////////////////
	private int getMuteTime(UUID target) {
		// Remaining mute minutes for the UUID, 0 when no entry exists; the menu and unmute both
		// treat 1 or more as muted.
		return pl.muteFile.getInt(target.toString());
	}

	private void addNewMuteTime(UUID target) {
		pl.muteFile.addDefault(target.toString(), 0);
		pl.muteFile.options().copyDefaults();
		pl.saveMuteYML();
	}

	private void levelMuteTimeUp(UUID target) {
		int level = getLevel(target);
		level = level + 1;
		pl.muteFile.set(target.toString(), level);
		pl.saveMuteYML();
	}

	private void resetMuteTime(UUID target) {
		pl.muteFile.set(target.toString(), 0);
		pl.saveMuteYML();
	}
	/**
	 * Overwrites the remaining mute minutes and saves the mute file right away.
	 */
	private void setMuteTime(UUID target, int time) {
		pl.muteFile.set(target.toString(), time);
		pl.saveMuteYML();
	}
	///////////////////////////////////////////////////////
	
	public void helpMSG(Player player){
		// Prints the author, version and only those command lines the player may use. Holders of
		// punish.admin or punish.* see all of them, including lines for commands whose own checks
		// ask for other permissions.
		player.sendMessage("§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-");
		player.sendMessage("§cAuthor: " + author);
		player.sendMessage("§cVersion: " + version);
		
		// The command heading is tied to a narrower set of permissions than the lines below, so an
		// admin-only holder sees commands without the heading.
		if (player.hasPermission("punish.use") || player.hasPermission("punish.unwarn") || player.hasPermission("punish.unmute") || player.hasPermission("punish.unban")){
			player.sendMessage("   ");
			player.sendMessage(cmds);
			player.sendMessage("   ");
		}
		
		// The general usage lines appear for punish.use, punish.admin or punish.*.
		if (player.hasPermission("punish.use") || player.hasPermission("punish.admin") || player.hasPermission("punish.*")){
			player.sendMessage(cmd1);
			player.sendMessage(punish);
		}
		
		if (player.hasPermission("punish.unmute") || player.hasPermission("punish.admin") || player.hasPermission("punish.*")){
			player.sendMessage(unmute);
		}
		if (player.hasPermission("punish.unwarn") || player.hasPermission("punish.admin") || player.hasPermission("punish.*")){
			player.sendMessage(unwarn);
		}
		if (player.hasPermission("punish.unban") || player.hasPermission("punish.admin") || player.hasPermission("punish.*")){
			player.sendMessage(unban);
		}
		// The reload line appears for punish.reload, punish.admin or punish.*, while the reload
		// command itself checks only punish.reload.
		if (player.hasPermission("punish.reload") || player.hasPermission("punish.admin") || player.hasPermission("punish.*")){
			player.sendMessage(reload);
		}
		
		player.sendMessage("§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-§c=§8-");

	}
	
}
