/*
 * Exercises the menu opened by holding a corner near (1000, 20), its option toggles and commands,
 * the parameters screen, the About box, and how androidplaphoons.ini is written and read back.
 * Dades.EstatPaint names the screen: 2 for the board, -1 for the menu and -3 for parameters.
 * Settings are checked both in Dades and in the file through ini.
 */
package com.bridenor.Plaphoons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/** The menu, the parameters screen, the About box and the settings file. */
public class MenuTest extends Dispositiu {

	/**
	 * TOGGLES[i], an {x, y} menu cell, flips the settings key CLAUS[i], so both arrays must keep
	 * the same order and length; (2,7) is MenuNomesUnClic, as MissatgesTest also uses it.
	 */
	static final int[][] TOGGLES = {{2, 5}, {2, 6}, {2, 7}, {3, 2}, {3, 3}, {3, 4}, {3, 9}, {3, 10},
			{4, 6}, {4, 7}, {4, 8}, {4, 9}, {4, 10}};
	static final String[] CLAUS = {"MenuSenseEscaneigVertical", "MenuAlClicarNoIniciaPosicioMouse",
			"MenuNomesUnClic", "MenuPlaphoonsParlar", "MenuLLegirPrimeraCasella", "MenuNoMostrarMarcs",
			"MenuCaptionsASota", "MenuIntercanviarBarraMissatgesILaDeBotons", "MenuPlaCenterCaptions",
			"MenuPlaShowButtonBar", "MenuPlaShowMessageBar", "MenuPlaWriteOnlyLettersOrWords", "MenuPlaWriteReadText"};

	@Test
	public void mantenirLaCantonadaElTempsDelMenuLObre() {
		engegarAlPlafo();
		// Holding the corner for 1500 ms is too short to open the menu under the default timing.
		mantenir(1000, 20, 1500);
		assertEquals(2, Dades.EstatPaint);
		obrirMenu();
		// The release that opened it selects nothing.
		assertEquals(-1, Dades.EstatPaint);
		casella(1, 1);
		assertEquals(2, Dades.EstatPaint);
	}

	@Test
	public void ambUnableToAccessTheMenuLaCantonadaNoFaRes() throws Exception {
		escriure(new File(emmagatzematge.getRoot(), "plaphoons"), "androidplaphoons.ini", "UnableToAccessTheMenu=SI");
		engegarAlPlafo();
		obrirMenu();
		assertEquals(2, Dades.EstatPaint);
	}

	@Test
	public void elMenuMostraLesCasellesQueFanAlgunaCosaIElSeuEstat() {
		engegarAlPlafo();
		obrirMenu();
		// Menu cells, as x,y, that carry a caption; the loop checks both ways, so an extra caption
		// or a missing one fails.
		String fan = "1,1 1,2 1,3 1,4 2,1 2,2 2,3 2,5 2,6 2,7 3,2 3,3 3,4 3,5 3,9 3,10 4,1 4,2 4,3 4,4 4,6 4,7 4,8 4,9 4,10";
		for (int x = 1; x <= 4; x++)
			for (int y = 1; y <= 10; y++)
				assertEquals(x + "," + y, Arrays.asList(fan.split(" ")).contains(x + "," + y), !Dades.CaptionMenus[x][y].equals(""));
		assertEquals("Voz: SI", Dades.CaptionMenus[3][2]);
		assertEquals("Selección directa: SI", Dades.CaptionMenus[2][1]);
		// With the menu shown, this touch hits menu cell (3,2), the voice option, so reopening the
		// menu shows voice off.
		casella(3, 2);
		obrirMenu();
		assertEquals("Voz: NO", Dades.CaptionMenus[3][2]);
	}

	@Test
	public void cadaOpcioDelMenuCanviaIEsGuardaAlMoment() {
		engegarAlPlafo();
		for (int i = 0; i < TOGGLES.length; i++) {
			menu(TOGGLES[i][0], TOGGLES[i][1]);
			String primer = ini(CLAUS[i]);
			assertTrue(CLAUS[i], "SI".equals(primer) || "NO".equals(primer));
			menu(TOGGLES[i][0], TOGGLES[i][1]);
			assertEquals(CLAUS[i], primer.equals("SI") ? "NO" : "SI", ini(CLAUS[i]));
			// Some options leave a screen other than the board open; touching (1,1) there returns
			// to the board before the next option.
			if (Dades.EstatPaint < 0) casella(1, 1);
		}
	}

	@Test
	public void lesOrdresDelMenuLlegeixenEsborrenITornenAlPrincipi() {
		engegarAlPlafo();
		for (int x = 1; x <= 3; x++) casella(x, 1);
		menu(4, 1);
		assertEquals(Arrays.asList("Hola", "Adiós", "Quiero el plafón", "Hola", "Adiós", "Quiero el plafón"), parlat());
		menu(4, 3);
		assertEquals(2, Dades.NumeroMissatgesBarra);
		menu(4, 2);
		assertEquals(0, Dades.NumeroMissatgesBarra);
		casella(4, 4);
		menu(4, 4);
		assertEquals("HOLA", Dades.Captions[1][1]);
		menu(2, 3);
		assertEquals(3, Dades.tipusDEscaneig);
		menu(2, 1);
		assertEquals(1, Dades.tipusDEscaneig);
	}

	@Test
	public void elsParametresPugenIBaixenDinsDelsLimitsIEsGuarden() {
		engegarAlPlafo();
		menu(3, 5);
		assertEquals(-3, Dades.EstatPaint);
		assertEquals("Intervalo de barrido: 1000", Dades.captionParametres[2][2]);
		// (4,10) raises the selected parameter, here the interval by 100, and saves it at once.
		casella(4, 10);
		assertEquals("1100", ini("timerEscaneigInterval"));
		assertEquals("Intervalo de barrido: 1100", Dades.captionParametres[2][2]);
		casella(3, 5);
		// (3,5) selected the system-bar height; (1,10) lowers it, but it stays at 0, its lower
		// limit.
		casella(1, 10);
		assertEquals(0, (int) Dades.AlturaBarraMenuSistemaAndroid);
		casella(4, 10);
		assertEquals("1", ini("AlturaBarraMenuSistemaAndroid"));
		casella(3, 2);
		// From the default limit of 10 seen in MissatgesTest, twelve steps would give 22, but the
		// value stops at 21; nineteen steps down then reach 2.
		for (int i = 0; i < 12; i++) casella(4, 10);
		assertEquals("21", ini("NumeroMaximMissatgesBarra"));
		for (int i = 0; i < 19; i++) casella(1, 10);
		assertEquals("2", ini("NumeroMaximMissatgesBarra"));
		casella(1, 1);
		assertEquals(535, Dades.AlturaPantalla);
		// Further HOLA touches leave the bar at the new limit of 2.
		for (int i = 0; i < 3; i++) casella(1, 1);
		assertEquals(2, Dades.NumeroMissatgesBarra);
		// With the bars swapped, the button bar sits above the system bar, where its buttons are.
		menu(3, 10);
		assertEquals(Color.WHITE, Start.screen.getPixel(500, 535));
		assertEquals(Color.LTGRAY, Start.screen.getPixel(500, 535 - Dades.ButtonBarHeight + 2));
	}

	@Test
	public void laCapsaQuantAEsTancaAmbElTocSeguent() {
		engegarAlPlafo();
		menu(1, 3);
		assertTrue(vista.HiHaAboutBox);
		assertEquals(0xFFFFF8E1, Start.screen.getPixel(512, 300));
		// The touch that closes the About box does not reach the cell under it, so nothing is
		// spoken.
		casella(1, 1);
		assertFalse(vista.HiHaAboutBox);
		assertTrue(parlat().isEmpty());
	}

	@Test
	public void laConfiguracioEsLlegeixEnEngegarDeNou() throws Exception {
		engegarAlPlafo();
		menu(3, 5);
		casella(2, 3);
		casella(4, 10);
		casella(2, 4);
		casella(4, 10);
		casella(1, 1);
		// The new menu time is in force at once: two ticks of 1100 ms.
		mantenir(1000, 20, 2100);
		assertEquals(2, Dades.EstatPaint);
		menu(2, 7);
		menu(3, 2);
		engegarAlPlafo();
		assertEquals(4, (int) Dades.GruixudariaMarc);
		assertTrue(Dades.MenuNomesUnClic);
		assertFalse(Dades.MenuPlaphoonsParlar);
		// The longer menu time is in force: two ticks of 1100 ms.
		mantenir(1000, 20, 2100);
		assertEquals(2, Dades.EstatPaint);
		// 2100 ms falls short of two 1100 ms ticks, which is 2200 ms; 2300 ms passes them, so the
		// menu opens.
		mantenir(1000, 20, 2300);
		assertEquals(-1, Dades.EstatPaint);

		// The rewritten file holds only a non-numeric thickness: the thickness falls back to 3,
		// and voice, switched off above, is on again.
		escriure(new File(emmagatzematge.getRoot(), "plaphoons"), "androidplaphoons.ini", "GruixudariaMarc=gruixut");
		engegar();
		assertEquals(3, (int) Dades.GruixudariaMarc);
		assertTrue(Dades.MenuPlaphoonsParlar);
	}
}
