/*
 * Exercises the plug-in end to end: commands reach its executor through Server.dispatchCommand,
 * events reach its handlers through the plugin manager, and time passes only when a test calls
 * server.tick, which runs the scheduled tasks and then moves every live entity. JUnit builds a
 * fresh instance for each test, so each test starts with a new server, world, two players and
 * plug-in. The grapple tests find what was spawned by its place in the world's entity list, after
 * the two players.
 */
package fr.pelbevan.snk3dmg;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.jupiter.api.Assertions.*;

import fr.pelbevan.snk3dmg.manager.CraftingManager;

import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The plug-in created and enabled against the stand-in server, Steve and Alex mid-air facing +x.
class MainTest {

	/**
	 * Every reply begins with this; the § pairs are Minecraft formatting codes, §r resetting them.
	 */
	static final String PREFIX = "§6[§e3DManeuverGear§6]§r ";
	Server server = new Server();
	World world = server.addWorld();
	/**
	 * Joined before Alex, so Steve is first in the world's entity list; the two stand five blocks
	 * apart along z.
	 */
	Player steve = server.join("Steve", new Location(world, 0.5, 10, 0.5, new Vector(1, 0, 0)));
	Player alex = server.join("Alex", new Location(world, 0.5, 10, 5.5, new Vector(1, 0, 0)));
	CommandSender console = server.getConsoleSender();
	/**
	 * Must be declared after server: JavaPlugin captures Server.current, the last Server built,
	 * when constructed, and registers plugin.yml's commands on it.
	 */
	Main main = new Main();

	@BeforeEach
	void enable() {
		main.onEnable();
		// Alex never gets this permission, so his help request is refused.
		steve.permissions.add("snk3dmg.help");
	}

	void call(Object event) throws Exception {
		server.getPluginManager().callEvent(event);
	}

	void assertReply(CommandSender sender, String line, boolean result, String... messages) {
		sender.messages.clear();
		assertEquals(result, server.dispatchCommand(sender, line), line);
		// Only the first messages.length lines are compared, so extra lines after them pass, such
		// as the overview after an error; fewer lines make subList throw.
		assertEquals(List.of(messages), sender.messages.subList(0, messages.length), line);
	}

	@Test
	void enablingRegistersSnkAndTheThreeRecipes() {
		// getCommand finds the PluginCommand made from plugin.yml's commands when Main was
		// constructed.
		assertNotNull(main.getCommand("snk"));
		assertEquals(3, server.recipes.size());
		ShapedRecipe gear = server.recipes.get(0), anti = server.recipes.get(1), gun = server.recipes.get(2);
		// The namespace is the plugin.yml name, and the key repeats it before the item's name.
		assertEquals("3DManeuverGear:3DManeuverGeargear", gear.getKey().toString());
		assertArrayEquals(new String[] { "S S", "MRM", "IBI" }, gear.getShape());
		assertEquals(Map.of('S', STRING, 'M', IRON_SWORD, 'R', REDSTONE, 'I', IRON_INGOT, 'B', IRON_BLOCK), gear.getIngredientMap());
		assertSame(CraftingManager.GEAR, gear.getResult());
		assertEquals("3DManeuverGear:3DManeuverGearanti_personnel", anti.getKey().toString());
		assertArrayEquals(new String[] { "S S", "TRT", "IBI" }, anti.getShape());
		assertEquals(Map.of('S', STRING, 'T', TNT, 'R', REDSTONE, 'I', IRON_INGOT, 'B', IRON_BLOCK), anti.getIngredientMap());
		assertSame(CraftingManager.ANTI, anti.getResult());
		assertEquals("3DManeuverGear:3DManeuverGeargun", gun.getKey().toString());
		assertArrayEquals(new String[] { "III", "IRI", "BBB" }, gun.getShape());
		assertEquals(Map.of('R', REDSTONE, 'I', IRON_INGOT, 'B', IRON_BLOCK), gun.getIngredientMap());
		assertEquals(BOOK, gun.getResult().getType());
	}

	@Test
	void helpShowsTheOverviewOrTheGiveHelp() {
		String[] overview = { PREFIX + "§9commandes:", "§d/snk give <item> <joueur> §8- §7Permet de se give" };
		assertReply(steve, "snk", true, overview);
		assertReply(steve, "snk help", true, overview);
		assertReply(steve, "snk help give", true, PREFIX + "§9commande: give", "§d/snk give <nom_de_l'item> <nom_du_joueur_cible>", "§7Permet de se give un item du plugin");
		assertReply(alex, "snk help", false, PREFIX + "§cVous n'avez pas la permission de faire cela");
	}

	@Test
	void giveToOneselfOrToAnOnlinePlayer() {
		steve.permissions.add("snk3dmg.give");
		assertReply(steve, "snk give gear", true, PREFIX + "§aVous vous êtes donnés un §bgear");
		assertReply(console, "snk give anti_personnel Steve", true, PREFIX + "§aVous avez donné un §banti_personnel §aà §bSteve");
		// ItemStack has no equals of its own, so this demands the very CraftingManager stacks, in
		// the order given.
		assertEquals(List.of(CraftingManager.GEAR, CraftingManager.ANTI), steve.getInventory().items);
		// Index 1: Steve's list was cleared for his own give, whose reply is at index 0, before
		// the console's give was announced to him.
		assertEquals(PREFIX + "§bCONSOLE §avous a donné un §banti_personnel", steve.messages.get(1));
	}

	@Test
	void giveErrorsReturnFalseWithTheirMessage() {
		// The console holds every permission, so these three fail on item, player and sender kind
		// in turn.
		assertReply(console, "snk give sword Steve", false, PREFIX + "§cL'item sword n'éxiste pas");
		assertReply(console, "snk give gun Bob", false, PREFIX + "§cLe joueur Bob est introuvable");
		assertReply(console, "snk give gun", false, PREFIX + "§cVous devez être un joueur pour faire cela");
		assertReply(steve, "snk give gun", false, PREFIX + "§cVous n'avez pas la permission de faire cela");
		String error = PREFIX + "§cLa commande est incorrecte";
		// A lone give is too few arguments; the overview header follows the error.
		assertReply(console, "snk give", false, error, PREFIX + "§9commandes:");
		assertReply(console, "snk give gun Steve Alex", false, error);
		assertReply(console, "snk fly gun", false, error);
		assertTrue(steve.getInventory().items.isEmpty());
	}

	@Test
	void tabCompletesWhatIsTyped() {
		PluginCommand snk = main.getCommand("snk");
		assertEquals(List.of("help", "give"), snk.tabComplete(steve, "snk", new String[] { "" }));
		// The g prefix drops anti_personnel; the rest keep the item map's insertion order.
		assertEquals(List.of("gear", "gun"), snk.tabComplete(steve, "snk", new String[] { "give", "g" }));
		assertEquals(List.of("Alex"), snk.tabComplete(steve, "snk", new String[] { "give", "gun", "A" }));
		// No branch covers a word after help, so nothing is offered.
		assertEquals(List.of(), snk.tabComplete(steve, "snk", new String[] { "help", "" }));
	}

	@Test
	void craftingTheGearNeedsTheFirstViewersPermission() throws Exception {
		alex.permissions.add("snk3dmg.craft");
		// Steve, the first viewer, lacks snk3dmg.craft, so the gear's result is cleared even
		// though Alex holds it.
		PrepareItemCraftEvent gear = new PrepareItemCraftEvent(server.recipes.get(0), List.of(steve, alex));
		PrepareItemCraftEvent gun = new PrepareItemCraftEvent(server.recipes.get(2), List.of(steve));
		call(gear);
		call(gun);
		assertNull(gear.getInventory().getResult());
		assertSame(server.recipes.get(2).getResult(), gun.getInventory().getResult());
		
		PrepareItemCraftEvent allowed = new PrepareItemCraftEvent(server.recipes.get(0), List.of(alex, steve));
		call(allowed);
		assertSame(CraftingManager.GEAR, allowed.getInventory().getResult());
	}

	// Gives Steve the gear with /snk give and puts it in his off hand, then right-clicks in the air.
	List<Entity> fireGrapple() throws Exception {
		server.dispatchCommand(console, "snk give gear Steve");
		steve.getInventory().setItemInOffHand(steve.getInventory().items.get(0));
		call(new PlayerInteractEvent(steve, RIGHT_CLICK_AIR));
		// Skips Steve and Alex; getEntities returns a new list, so this is a snapshot in spawn
		// order.
		return world.getEntities().subList(2, world.getEntities().size());
	}

	@Test
	void theGrappleSticksAndPullsThePlayer() throws Exception {
		// A 12 by 3 iron wall at y 11, the block row of Steve's eyes (10 + 1.62 = 11.62), across
		// his path along +x.
		for(int x = 28; x < 40; x++) for(int z = -1; z <= 1; z++) world.setType(x, 11, z, IRON_BLOCK);
		List<Entity> grapple = fireGrapple();
		assertEquals(6, grapple.size());
		// Expected in spawn order: the main arrow, a second arrow, two side arrows, then a bat
		// leashed to each side arrow.
		Arrow arrow = (Arrow) grapple.get(0), dupe = (Arrow) grapple.get(1), a = (Arrow) grapple.get(2), b = (Arrow) grapple.get(3);
		assertEquals(0, arrow.getDamage() + dupe.getDamage() + a.getDamage() + b.getDamage());
		assertSame(a, ((Bat) grapple.get(4)).getLeashHolder());
		assertSame(b, ((Bat) grapple.get(5)).getLeashHolder());
		
		call(new PlayerInteractEvent(steve, RIGHT_CLICK_AIR));
		call(new PlayerInteractEvent(alex, RIGHT_CLICK_AIR));
		// Still 2 players plus 6: neither Steve's second click nor Alex's click without the gear
		// spawns anything.
		assertEquals(8, world.getEntities().size());
		
		steve.setFallDistance(5);
		for(int i = 0; i < 4; i++) server.tick();
		assertEquals(0, steve.getFallDistance());
		assertTrue(arrow.isOnGround());
		server.tick();
		// One tick after sticking, the pull is 2.2 long, mostly along +x; sneaking raises it to 4.
		assertEquals(2.2, steve.getVelocity().length(), 1e-9);
		assertTrue(steve.getVelocity().getX() > 2);
		steve.setSneaking(true);
		server.tick();
		assertEquals(4, steve.getVelocity().length(), 1e-9);
		
		double distance = 0;
		// Bounded at 100 ticks so a grapple that never lets go fails rather than hangs; distance
		// is read before each tick, so it ends as the last gap before removal.
		for(int i = 0; i < 100 && !arrow.isDead(); i++) {
			distance = steve.getLocation().distance(arrow.getLocation());
			server.tick();
		}
		// Removed on the first tick within 10 blocks, a step being 4 long.
		assertEquals(8, distance, 2);
		assertTrue(server.tasks.isEmpty());
		assertEquals(List.of(steve, alex), world.getEntities());
	}

	@Test
	void aMissedShotBringsTheSideArrowsBack() throws Exception {
		List<Entity> grapple = fireGrapple();
		for(int i = 0; i < 100 && !grapple.get(0).isDead(); i++) server.tick();
		// Removed on the first tick past 90 blocks, a tick's flight being 7 long.
		assertEquals(93.5, grapple.get(0).getLocation().distance(steve.getLocation()), 3.5);
		assertEquals(-7, grapple.get(2).getVelocity().getX(), 0.1);
		assertEquals(-7, grapple.get(3).getVelocity().getX(), 0.1);
		
		// At most 100 ticks, so a task that never cancels fails the next assertion instead of
		// hanging.
		for(int i = 0; i < 100 && !server.tasks.isEmpty(); i++) server.tick();
		assertTrue(server.tasks.isEmpty());
		assertEquals(List.of(steve, alex), world.getEntities());
	}

	@Test
	void takingTheGearOutOfTheOffHandRemovesTheGrapple() throws Exception {
		fireGrapple();
		steve.getInventory().setItemInOffHand(new ItemStack(AIR));
		server.tick();
		assertEquals(List.of(steve, alex), world.getEntities());
		assertTrue(server.tasks.isEmpty());
	}

	@Test
	void changingWorldRemovesTheGrapple() throws Exception {
		fireGrapple();
		// teleport changes only Steve's location, so he stays in the old world's list as the
		// expected list requires; the new world also joins server.worlds and is ticked.
		steve.teleport(new Location(server.addWorld(), 0, 10, 0, new Vector(1, 0, 0)));
		server.tick();
		assertEquals(List.of(steve, alex), world.getEntities());
		assertTrue(server.tasks.isEmpty());
	}

	@Test
	void riptideThrowsThePlayerAlongItsFacing() throws Exception {
		alex.setRiptiding(true);
		call(new PlayerInteractEvent(alex, LEFT_CLICK_BLOCK));
		// Facing +x with no y or z, the whole 1.5 push must lie along the facing.
		assertEquals(1.5, alex.getVelocity().getX());
		assertEquals(1.5, alex.getVelocity().length());
	}
}
