package com.bridenor.Plaphoons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.util.Arrays;

import org.junit.Test;

/** Switch scanning: automatic (mode 2) and directed (mode 3). */
public class EscaneigTest extends Dispositiu {

	/** The switch: a press anywhere away from the menu corner. */
	void polsador() {
		toca(300, 300);
	}

	/** One tick of the scan timer. */
	void tic() {
		passa(Dades.timerEscaneigInterval);
	}

	/** From the top in mode 2: the top bar, row 1, then its first cell, selected. */
	void seleccionarPrimeraCasella() {
		tic();
		tic();
		polsador();
		tic();
		polsador();
	}

	@Test
	public void elBarridoAutomaticPassaPerFilesIPerCasellesIUnTocSelecciona() {
		engegarAlPlafo();
		menu(2, 2);
		assertEquals(2, Dades.tipusDEscaneig);
		tic();
		assertEquals(0, vista.filaEscaneig);
		tic();
		assertEquals(1, vista.filaEscaneig);
		polsador();
		tic();
		tic();
		assertEquals(2, vista.rataCasellaX);
		assertEquals(Color.RED, Start.screen.getPixel(258, 66));
		polsador();
		assertEquals(Arrays.asList("Adiós"), parlat());
		assertEquals(1, Dades.NumeroMissatgesBarra);
		// It starts again from the top.
		tic();
		assertEquals(0, vista.filaEscaneig);
		assertTrue(vista.esticEnEscaneigVertical);
	}

	@Test
	public void elBarridoAvancaAmbLIntervalDelsParametres() {
		engegarAlPlafo();
		menu(3, 5);
		casella(4, 10);
		casella(1, 1);
		menu(2, 2);
		passa(1000);
		assertEquals(-1, vista.filaEscaneig);
		passa(100);
		assertEquals(0, vista.filaEscaneig);
	}

	@Test
	public void laFilaDeBotonsILaDeLaBarraDeMissatges() {
		engegarAlPlafo();
		casella(1, 1);
		menu(2, 2);
		tic();
		polsador();
		for (int i = 0; i < 3; i++) tic();
		assertEquals(3, vista.rataCasellaBarraBotonsX);
		polsador();
		assertEquals(Arrays.asList("Hola", "Hola"), parlat());
		for (int i = 0; i < 6; i++) tic();
		assertEquals(5, vista.filaEscaneig);
		polsador();
		assertEquals(Arrays.asList("Hola", "Hola", "Hola"), parlat());
	}

	@Test
	public void esSaltenLesFilesBuidesILesCasellesSaltarEscaneig() throws Exception {
		engegarAlPlafo();
		obrirPlafo("saltar", "3 3", "|A|a", "", "", "", "", "", "|SALTA|s||<SALTAR ESCANEIG>", "", "|C|c");
		menu(2, 2);
		tic();
		tic();
		tic();
		assertEquals(3, vista.filaEscaneig);
		polsador();
		tic();
		assertEquals(3, vista.rataCasellaX);
		polsador();
		assertEquals(Arrays.asList("c"), parlat());
	}

	@Test
	public void ambMantenirPosicioElBarridoSeguiraDesDeLaCasellaTriada() {
		engegarAlPlafo();
		menu(2, 6);
		menu(2, 2);
		seleccionarPrimeraCasella();
		tic();
		polsador();
		assertEquals(Arrays.asList("Hola", "Adiós"), parlat());
	}

	@Test
	public void senseBarridoVerticalEsRecorreUnaLlistaDeTotsElsLlocs() {
		engegarAlPlafo();
		menu(2, 5);
		menu(2, 2);
		for (int i = 0; i < 8; i++) tic();
		polsador();
		assertEquals(Arrays.asList("Hola"), parlat());
		for (int i = 0; i < 25; i++) tic();
		assertEquals(0, vista.filaEscaneig);
		assertEquals(1, vista.rataCasellaBarraBotonsX);
	}

	@Test
	public void senseBarridoVerticalElsBotonsDeBaixDelTecladoFuncionen() {
		engegarAlPlafo();
		casella(4, 4);
		casella(4, 4);
		menu(3, 10);
		menu(2, 5);
		menu(2, 2);
		tic();
		tic();
		polsador();
		assertEquals(1, Dades.NumeroMissatgesBarra);
		// The list: the message bar, 44 keys, then the seven buttons; button 6 deletes all.
		passa(51L * Dades.timerEscaneigInterval);
		assertEquals(6, vista.rataCasellaBarraBotonsX);
		polsador();
		assertEquals(0, Dades.NumeroMissatgesBarra);
	}

	@Test
	public void elBarridoDirigitAvancaAlaDretaISeleccionaAlaEsquerra() {
		engegarAlPlafo();
		menu(2, 3);
		assertEquals(3, Dades.tipusDEscaneig);
		assertEquals(0, vista.filaEscaneig);
		passa(5000);
		assertEquals(0, vista.filaEscaneig);
		toca(800, 300);
		assertEquals(1, vista.filaEscaneig);
		toca(200, 300);
		assertEquals(1, vista.rataCasellaX);
		toca(800, 300);
		toca(200, 300);
		assertEquals(Arrays.asList("Adiós"), parlat());
		assertEquals(0, vista.filaEscaneig);
		assertTrue(vista.esticEnEscaneigVertical);
	}

	@Test
	public void elBarridoDirigitSenseBarridoVerticalRecorreLaLlista() {
		engegarAlPlafo();
		menu(2, 5);
		menu(2, 3);
		assertFalse(vista.esticEnEscaneigVertical);
		// The seven buttons, then the first cell.
		for (int i = 0; i < 8; i++) toca(800, 300);
		toca(200, 300);
		assertEquals(Arrays.asList("Hola"), parlat());
		// It starts again from the first entry.
		assertEquals(1, vista.rataCasellaBarraBotonsX);
	}

	@Test
	public void unPlafoSenseCapParadaNoAturaElBarrido() throws Exception {
		engegarAlPlafo();
		menu(4, 7);
		menu(4, 8);
		obrirPlafo("buit", "1 1");
		// No bar and nothing to stop at: the rows are searched twice and the scan rests on row 1.
		menu(2, 2);
		tic();
		assertEquals(1, vista.filaEscaneig);
		// The list is empty: the walk stays on entry 0 instead of running past the list.
		menu(2, 5);
		menu(2, 2);
		passa(402L * Dades.timerEscaneigInterval);
		assertEquals(0, vista.filaEscaneig);
	}

	@Test
	public void unEnllacTornaAComencarElBarridoPerAlNouPlafo() throws Exception {
		escriure(carpetaPla("enllac"), "gran.pla", "2 2", "|A|a", "|B|b", "|C|c", "|D|d");
		engegarAlPlafo();
		obrirPlafo("enllac", "1 1", "|GRAN||gran.pla");
		menu(2, 2);
		seleccionarPrimeraCasella();
		assertEquals(2, Dades.NumeroCasellesY);
		assertEquals(3, Dades.NumFilesEscaneigVertical);
		assertTrue(vista.timerEscaneig.isRunning());
	}

	@Test
	public void obrirElMenuAturaElBarrido() {
		engegarAlPlafo();
		menu(2, 2);
		obrirMenu();
		assertEquals(1, Dades.tipusDEscaneig);
		assertFalse(vista.timerEscaneig.isRunning());
	}
}
