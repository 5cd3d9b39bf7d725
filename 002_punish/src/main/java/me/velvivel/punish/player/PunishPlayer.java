/*
 * Reads and writes one player's punishment record in the players file, under Players.<uuid>.
 * Nothing is cached. Every getter reads the loaded players config directly, and every setter
 * writes its keys and then saves the whole file, so two instances for the same player see the same
 * data. setupProfile creates the record. Missing keys read as false, 0 or empty text. Messages and
 * kicks go straight to the player object and are dropped when the player is offline.
 */
package me.velvivel.punish.player;

import java.util.List;

import me.velvivel.punish.Punish;
import me.velvivel.punish.config.Reasons;
import me.velvivel.punish.time.TimeUtils;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class PunishPlayer {
   private OfflinePlayer p;
   /**
    * Base path of this player's record. Each key is appended with a leading dot, for example
    * Players.<uuid>.Warnings.
    */
   private String pPath;

   public PunishPlayer(OfflinePlayer p){
      this.p = p;
      pPath = "Players."+p.getUniqueId();
   }

   /**
    * Checks only that the Name key is set under this player's section; the sql argument does not
    * change the result.
    */
   public boolean hasProfile(boolean sql){
      return Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().isSet("Players."+p.getUniqueId()+".Name");
   }

   /**
    * Writes a full default record and saves once. On an existing record this resets warnings to 0
    * and clears every ban, mute and remaining time. The Ip key is written only while the player is
    * online, so a setup done offline leaves getIp returning empty text.
    */
   public void setupProfile(){
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".Name", p.getName());
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".Warnings", 0);
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".Muted", Boolean.FALSE);
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".TempBanned", Boolean.FALSE);
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".IpBanned", Boolean.FALSE);
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".Banned", Boolean.FALSE);
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".BanTimeLeft", 0);
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".MuteTimeLeft", 0);
      if (p.isOnline()){
         Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".Ip", ((Player)p).getAddress().getAddress().getHostAddress());
      }
      Punish.getInstance().getFiles().getPlayersFile().savePlayersConfig();
   }

   /**
    * Formats the stored remaining mute time through TimeUtils, or gives "Not Muted" when none is
    * left. A missing key counts as 0.
    */
   public String getMuteTime(){
      return getMuteTimeUnformatted() > 0 ? TimeUtils.getTimeLeftForFile(getMuteTimeUnformatted()) : "Not Muted";
   }


   /**
    * Works like getMuteTime, but on BanTimeLeft: 0 or a missing key gives "Not Banned", and any
    * positive value is formatted by TimeUtils.
    */
   public String getBanTime(){
      return getTempBanTimeUnformatted() > 0 ? TimeUtils.getTimeLeftForFile(getTempBanTimeUnformatted()) : "Not Banned";
   }

   public void setBanned(boolean value){
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".Banned", value);
      Punish.getInstance().getFiles().getPlayersFile().savePlayersConfig();
   }

   public void setIpBanned(boolean value){
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".IpBanned", value);
      Punish.getInstance().getFiles().getPlayersFile().savePlayersConfig();
   }

   /**
    * Sets the flag and the remaining time together, with a single save.
    */
   public void setTempBanned(boolean value, int time){
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".TempBanned", value);
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".BanTimeLeft", time);
      Punish.getInstance().getFiles().getPlayersFile().savePlayersConfig();
   }

   public boolean isTempBanned(){
      return Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().getBoolean(pPath+".TempBanned");
   }

   /**
    * Always sets BanTimeLeft to 0. So setTempBanned(true) leaves a flagged player for whom
    * getBanTime reports "Not Banned".
    */
   public void setTempBanned(boolean value){
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".TempBanned", value);
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".BanTimeLeft", 0);
      Punish.getInstance().getFiles().getPlayersFile().savePlayersConfig();
   }

   /**
    * Writes time and flag together, with a single save.
    */
   public void setMuted(boolean value, int time){
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".MuteTimeLeft", time);
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".Muted", value);
      Punish.getInstance().getFiles().getPlayersFile().savePlayersConfig();
   }

   /**
    * Always sets MuteTimeLeft to 0, whatever the flag, so getMuteTime then reports "Not Muted".
    */
   public void setMuted(boolean value){
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".MuteTimeLeft", 0);
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".Muted", value);
      Punish.getInstance().getFiles().getPlayersFile().savePlayersConfig();
   }

   public void addWarn(){
      // Read-modify-write through getWarns, which gives 0 for a missing key. The first warning on
      // a fresh record therefore stores 1.
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".Warnings", getWarns()+1);
      Punish.getInstance().getFiles().getPlayersFile().savePlayersConfig();
   }

   public int getWarns(){
      return Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().getInt(pPath+".Warnings");
   }

   /**
    * getBoolean returns false for a missing key, so a player without a record counts as not
    * banned. The same holds for isIpBanned, isMuted and isTempBanned.
    */
   public boolean isBanned(){
      return Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().getBoolean(pPath+".Banned");
   }

   public boolean isIpBanned(){
      return Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().getBoolean(pPath+".IpBanned");
   }

   public boolean isMuted(){
      return Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().getBoolean(pPath+".Muted");
   }

   /**
    * Returns empty text rather than null when no IP was stored.
    */
   public String getIp(){
      if (Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().isSet(pPath+".Ip")) {
         return Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().getString(pPath + ".Ip");
      } else {
         return "";
      }
   }

   /**
    * Passes the wrapped player to Reasons.get and returns its result unchanged.
    */
   public List<String> getReasons(){
      return Reasons.get(p);
   }

   public String getUUID(){
      return p.getUniqueId().toString();
   }

   public String getName(){
      return p.getName();
   }

   /**
    * Converts & codes and sends only to an online player. For an offline player the message is
    * dropped, not queued.
    */
   public void sendMessage(String message){
      message = ChatColor.translateAlternateColorCodes('&', message);
      if (p.isOnline()) ((Player) p).sendMessage(ChatColor.translateAlternateColorCodes('&', message));
   }

   public boolean isOnline(){
      return p.isOnline();
   }

   /**
    * Converts & codes first, then kicks; does nothing when the player is offline.
    */
   public void kick(String message){
      message = ChatColor.translateAlternateColorCodes('&', message);
      if (isOnline()) ((Player) p).kickPlayer(message);
   }

   /**
    * Changes only the remaining time; the Muted flag is left as it is.
    */
   public void setMuteTime(int time){
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".MuteTimeLeft", time);
      Punish.getInstance().getFiles().getPlayersFile().savePlayersConfig();
   }

   /**
    * Changes only BanTimeLeft; the TempBanned flag is left as it is.
    */
   public void setTempBanTime(int time){
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".BanTimeLeft", time);
      Punish.getInstance().getFiles().getPlayersFile().savePlayersConfig();
   }

   public int getMuteTimeUnformatted(){
      return Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().getInt(pPath+".MuteTimeLeft");
   }

   public int getTempBanTimeUnformatted(){
      return Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().getInt(pPath+".BanTimeLeft");
   }

   /**
    * Overwrites the count directly with one save, unlike addWarn, which adds to the stored value.
    */
   public void setWarns(int warns){
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".Warnings", warns);
      Punish.getInstance().getFiles().getPlayersFile().savePlayersConfig();
   }

   /**
    * setupProfile does not create TimeUntilWarnsReset, so this reads 0 until
    * setTimeUntilWarningReset is first called.
    */
   public int getTimeUntilWarningReset(){
      return Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().getInt(pPath+".TimeUntilWarnsReset");
   }

   public void setTimeUntilWarningReset(int time){
      Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().set(pPath+".TimeUntilWarnsReset", time);
      Punish.getInstance().getFiles().getPlayersFile().savePlayersConfig();
   }
}
