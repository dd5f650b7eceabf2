/*
 * Turns an off-hand item whose display name equals main.gearName into a grappling hook. A right
 * click into air fires four zero-damage arrows. Two glowing side arrows are leashed to invisible,
 * silent bats that are kept at the player's eyes, so the leads show as ropes. A repeating task
 * pulls the player toward the main arrow once it sticks, flies the side arrows back on a miss, and
 * removes every spawned entity when the hook ends. Per-player cooldowns sit in two maps keyed by
 * player name.
 */
package fr.pelbevan.snk3dmg.listeners;

import fr.pelbevan.snk3dmg.Main;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Bat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SnkListener implements Listener {
    /**
     * Both maps hold, per player name, the time in ms when the player may act again.
     */
    Map<String, Long> rightClickCooldowns = new HashMap<String, Long>();
    Map<String, Long> leftClickCooldowns = new HashMap<String, Long>();
    private Main main;
    public SnkListener(Main main) {
        this.main = main;
    }
    @EventHandler()
    public void onInteract(PlayerInteractEvent e) {
        Player s = e.getPlayer();
        // Only an airborne player, one with air in the block below the feet, starts the left-click
        // cooldown; on the ground, left clicks record nothing.
        if(s.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.AIR) { //Il ne marche pas sur le sol
        	if(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
        		ItemStack item = s.getInventory().getItemInOffHand();
        		if(item.hasItemMeta() && item.getItemMeta().getDisplayName().equals(this.main.gearName)) {//c'est l'item personalisé
	        		if(leftClickCooldowns.containsKey(s.getName())){
		            if(leftClickCooldowns.get(s.getName()) > System.currentTimeMillis()) {
		                return; } 
		        }
	        	// A left click at 10000 ms stores 12300. While the stored time is later, the
	        	// return above ends the handler before the riptide code.
	        	leftClickCooldowns.put(s.getName(), System.currentTimeMillis() + 2300); //2,3s
        		}
        	}
        }
        // Runs for any interaction, gear or not. Each setVelocity replaces the last one, so the
        // player leaves at 1.5 times the unit look vector.
        if(s.isRiptiding()) { //Si le joueur utilise Riptide
       	for(int i = 0; i < 20; i++) {
   			s.setVelocity(s.getLocation().getDirection().multiply(1.5)); //Impulse le joueur
   			}
        }
        if(e.getAction() == Action.RIGHT_CLICK_AIR) {//Clic droit dans le vide
        	ItemStack item = s.getInventory().getItemInOffHand(); //Main gauche
        	if(item == null) { return; } //Rien 
        	if(!item.hasItemMeta()) { return; } //Pas de metadata
        	if(item.getItemMeta().getDisplayName().equals(this.main.gearName)) {//Le nom est correct (pour être une gear)
        		if(rightClickCooldowns.containsKey(s.getName())) { //Evite de spam le nombre de fléches
        			if(rightClickCooldowns.get(s.getName()) > System.currentTimeMillis()) {
	                  return;
	                }
            	}
        	// After a click at 5000 ms, the next shot is allowed from 6200 ms; earlier right
        	// clicks return above without spawning anything.
        	rightClickCooldowns.put(s.getName(), System.currentTimeMillis() + 1200); //Le temps d'attente est de 1.2s
        	s.playSound(s.getLocation(), Sound.ENTITY_LEASH_KNOT_BREAK, 10, 10); //Choix des sons
        	s.playSound(s.getLocation(), Sound.ENTITY_FISHING_BOBBER_RETRIEVE, 10, 10);
        	// Each spawn point is the eye location moved 3 blocks along the horizontal part of the
        	// look direction, at the same height. Looking along +x puts arrow and dupe at
        	// eye+(3,0,0), a at eye+(4,0,-1) and b at eye+(2,0,1). Velocity is set afterwards, so
        	// the zero spawn vector has no lasting effect.
        	Arrow arrow = s.getWorld().spawnArrow(s.getEyeLocation().add(s.getEyeLocation().getDirection().getX() * 3, 0, s.getEyeLocation().getDirection().getZ() * 3), new Vector(0,0,0), 1, 0); //invocation des flèches devant le joueur
        	Arrow dupe = s.getWorld().spawnArrow(s.getEyeLocation().add(s.getEyeLocation().getDirection().getX() * 3, 0, s.getEyeLocation().getDirection().getZ() * 3), new Vector(0,0,0), 1, 0);
        	Arrow a = s.getWorld().spawnArrow(s.getEyeLocation().add(s.getEyeLocation().getDirection().getX() * 3 + 1, 0, s.getEyeLocation().getDirection().getZ() * 3 - 1), new Vector(0,0,0), 1, 0);
        	Arrow b = s.getWorld().spawnArrow(s.getEyeLocation().add(s.getEyeLocation().getDirection().getX() * 3 - 1, 0, s.getEyeLocation().getDirection().getZ() * 3 + 1), new Vector(0,0,0), 1, 0);
        	// The look direction is a unit vector, so each arrow leaves at 7 blocks per tick along
        	// it.
        	arrow.setVelocity(s.getEyeLocation().getDirection().multiply(7)); //Vitesse 
        	dupe.setVelocity(s.getEyeLocation().getDirection().multiply(7));
        	a.setVelocity(s.getEyeLocation().getDirection().multiply(7));
        	b.setVelocity(s.getEyeLocation().getDirection().multiply(7));
            // The bats hold the leads: leashed to a and b and teleported to the eyes by the task,
            // they draw a rope from the player to each side arrow.
            Bat abat = (Bat) a.getWorld().spawnEntity(s.getEyeLocation(), EntityType.BAT); //Chauve-souris sur les flèches
            Bat bbat = (Bat) b.getWorld().spawnEntity(s.getEyeLocation(), EntityType.BAT);
            // A duration and amplifier of 100000 keep the effects on for the whole shot; the two
            // booleans make them ambient and hide their particles.
            abat.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100000, 100000, true, false)); //Invisibilité donnée à la chauve-souris
            bbat.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100000, 100000, true, false));
            abat.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 100000, 100000, true, false)); //Soigne la chauve-souris
            bbat.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 100000, 100000, true, false));
            abat.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100000, 100000, true, false)); //ralentit la chauve-souris
            bbat.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100000, 100000, true, false));
            a.setGlowing(true);//Fléche lumineuse
            b.setGlowing(true);
        	a.setDamage(0.0); //Évite de tuer des joueurs par accidents
	       	arrow.setDamage(0.0);
	       	dupe.setDamage(0.0);
	       	b.setDamage(0.0);
	       	abat.setSilent(true); //fait taire la chauve-souris
	       	bbat.setSilent(true);
	       	abat.setLeashHolder(a);//Ancre la chauve-souris
	       	bbat.setLeashHolder(b);
	       	// The task captures the player and all six entities. It starts with no delay and
	       	// repeats until an end condition calls cancel.
	       	new BukkitRunnable() {
				public void run() {
					// Cleared on each run so the swing does not add to the fall damage taken on
					// landing.
					s.setFallDistance(0);//Supprime la distance de chute
					for(int i=0; i<2; i++) { //téléporte les chauves-souris au joueur
						if(i > 0) {
							abat.teleport(s.getEyeLocation());
						}
					bbat.teleport(s.getEyeLocation());
					}	
					// Location.distance throws when the two locations are in different worlds, so
					// this check and its return must come before any distance call below.
					if(arrow.getLocation().getWorld() != s.getLocation().getWorld()) { //si le joueur change de monde
						arrow.remove();
						dupe.remove();
						a.remove();
						b.remove();
						bbat.remove();
						abat.remove();
						this.cancel();
						return;}
					// Removing arrow makes isDead true, so once entered, this branch repeats on
					// every run. It steers a and b home at speed 7 until one of the checks below
					// ends the task.
					if(arrow.getLocation().distance(s.getLocation()) > 90 || arrow.isDead()) { //Si le joueur est loin ou que la fleche meurt
						Vector aDirection = s.getLocation().toVector().subtract(a.getLocation().toVector()).normalize();//Direction de la flèche vers le joueur
						a.setVelocity(aDirection.multiply(7));
						Vector bDirection = s.getLocation().toVector().subtract(b.getLocation().toVector()).normalize();//Direction de la flèche vers le joueur
						b.setVelocity(bDirection.multiply(7));//Ramène les flèches vers le joueur
	                    abat.teleport(s.getEyeLocation());
	                    bbat.teleport(s.getEyeLocation());
						arrow.remove();
						dupe.remove();
	                    // Any one end condition removes the side arrows and bats. cancel only
	                    // stops later runs, so the rest of this run still executes.
	                    if(a.getLocation().distance(s.getEyeLocation()) < 10) {
	                    	a.remove();
	                    	b.remove();
	                    	bbat.remove();
	                    	abat.remove();
							this.cancel();
	                    	}
	                    if(b.getLocation().distance(s.getEyeLocation()) < 10) {
	                    	a.remove();
	                    	b.remove();
	                    	bbat.remove();
	                    	abat.remove();
							this.cancel();
	                    	}
	                    // Side arrows more than 100 blocks away, or lying on the ground, are
	                    // dropped instead of being flown back.
	                    if(a.getLocation().distance(s.getLocation()) > 100) { //Trop loin
	                    	a.remove();
	                    	b.remove();
	                    	bbat.remove();
	                    	abat.remove();
	                    	this.cancel();
							 }
	                    if(b.getLocation().distance(s.getLocation()) > 100) {  //Trop loin
	                    	a.remove();
	                    	b.remove();
	                    	bbat.remove();
	                    	abat.remove();
	                    	this.cancel();
							 }
	                    if(b.isOnGround()) { //Sol
	                    	a.remove();
	                    	b.remove();
	                    	bbat.remove();
	                    	abat.remove();
	                    	this.cancel();
							 }
	                    if(a.isOnGround()) { //sol
	                    	a.remove();
	                    	b.remove();
	                    	bbat.remove();
	                    	abat.remove();
	                    	this.cancel();
	                    		}
	                    	}
					// The pull needs the main arrow stuck and alive; the isDead test also stops a
					// branch above that removed the arrow from pulling. With the arrow due east,
					// the player gets velocity (2.2, 0, 0).
					if(arrow.isOnGround() && !arrow.isDead()) {
						Vector direction = arrow.getLocation().toVector().subtract(s.getLocation().toVector()).normalize();
						s.setVelocity(direction.multiply(2.2));//Tire le joueur
	                    abat.teleport(s.getEyeLocation());
	                    bbat.teleport(s.getEyeLocation());
	                    // Within 10 blocks of the anchor the hook is finished and every spawned
	                    // entity is removed.
	                    if(s.getLocation().distance(arrow.getLocation()) <= 10) { //fin du grappin
	                    	arrow.remove();
	                    	dupe.remove();
	                    	a.remove();
	                    	b.remove();
	                    	bbat.remove();
	                    	abat.remove();
							this.cancel();
	                    		}
					 	// Sneaking overrides the pull with speed 4 toward dupe, which was spawned
					 	// and launched the same way as arrow.
					 	if(s.isSneaking()) {//Si le joueur s'accroupit
                            Vector dupeDirection = dupe.getLocation().toVector().subtract(s.getLocation().toVector()).normalize();
                            s.setVelocity(dupeDirection.multiply(4));
					 		}
					 }
					// Checked on every run, so moving the gear out of the off hand ends the hook
					// at once.
					ItemStack item = s.getInventory().getItemInOffHand();//Main gauche
		        	if(!item.hasItemMeta() || !item.getItemMeta().getDisplayName().equals(main.gearName)) { //Pas la gear
		        		a.remove();
		        		b.remove();
		        		arrow.remove();
		        		dupe.remove();
		        		bbat.remove();
		        		abat.remove();
		        		this.cancel();
		        		}
				}
			}.runTaskTimer(main, 0, 0);
        }
    }
}
}
