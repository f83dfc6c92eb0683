package com.bridenor.Plaphoons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The device for the tests: MainActivity started by the host on a 1024 x 536 screen, with the
 * storage in a fresh folder, and touched as a person would. The default layout has the button
 * bar (64 px) at the top and the message bar as the last row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Dispositiu {

	@Rule
	public TemporaryFolder emmagatzematge = new TemporaryFolder();

	Plaphoons vista;

	/** Launches the app as a new process would: the static state is built again. */
	void engegar() {
		Dades.ProgramaIniciat = false;
		vista = Start.launch(emmagatzematge.getRoot());
	}

	/** Launches the app and taps the start screen, which opens the starting board. */
	void engegarAlPlafo() {
		engegar();
		toca(500, 300);
	}

	void toca(float x, float y) {
		Start.tap(vista, x, y);
		Start.draw(vista);
	}

	void mantenir(float x, float y, long ms) {
		Start.hold(vista, x, y, ms);
		Start.draw(vista);
	}

	void passa(long ms) {
		Start.pass(ms);
		Start.draw(vista);
	}

	/** Cell (x, y) of the board, or of the menu screens. */
	void casella(int x, int y) {
		int dalt = Dades.EstatPaint < 0 ? 0 : Dades.MenuIntercanviarBarraMissatgesILaDeBotons
				? (Dades.MenuPlaShowMessageBar ? vista.GrandariaCasellesY : 0)
				: (Dades.MenuPlaShowButtonBar ? Dades.ButtonBarHeight : 0);
		toca(vista.GrandariaCasellesX * (x - 1) + vista.GrandariaCasellesX / 2,
				dalt + vista.GrandariaCasellesY * (y - 1) + vista.GrandariaCasellesY / 2);
	}

	/** Button 1 to 7 of the button bar at the top. */
	void boto(int i) {
		toca((i - 1) * 60 + 32, 34);
	}

	/** The message bar, at the bottom. */
	void barra() {
		toca(500, 536 - vista.GrandariaCasellesY / 2);
	}

	/** Holds the top right corner for the menu time: two ticks of the menu timer. */
	void obrirMenu() {
		mantenir(1000, 20, 2 * Dades.tempsTimerMenu + 100);
	}

	/** The menu's cell (x, y), opening the menu first from the board. */
	void menu(int x, int y) {
		if (Dades.EstatPaint > 1) obrirMenu();
		casella(x, y);
	}

	/** A board in its folder under the storage's pla folder, opened from the folder list. */
	void obrirPlafo(String carpeta, String... linies) throws Exception {
		escriure(carpetaPla(carpeta), carpeta + ".pla", linies);
		menu(1, 2);
		casella(2, 1);
	}

	List<String> parlat() {
		return Start.spokenTexts();
	}

	String ultimaParaula() {
		List<String> textos = parlat();
		return textos.isEmpty() ? null : textos.get(textos.size() - 1);
	}

	String ini(String clau) {
		return Configuration.getIniConfig(clau, null);
	}

	File carpetaPla(String nom) {
		File carpeta = new File(emmagatzematge.getRoot(), "plaphoons/pla/" + nom);
		carpeta.mkdirs();
		return carpeta;
	}

	static File escriure(File carpeta, String nom, String... linies) throws Exception {
		File fitxer = new File(carpeta, nom);
		fitxer.getParentFile().mkdirs();
		try (Writer w = new OutputStreamWriter(new FileOutputStream(fitxer), "UTF-8")) {
			for (String linia : linies) w.write(linia + "\n");
		}
		return fitxer;
	}
}
