/*
 * Checks the message-bar limit, the one-click mode and the seven buttons of the button bar,
 * starting each test from the index board and reading Dades, the spoken list and pixels of
 * Start.screen. Buttons 1 to 7 open the start board, read the last pictogram, read the message,
 * delete the last message, delete the last word, delete all and toggle voice.
 */
package com.bridenor.Plaphoons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;

import org.junit.Test;

/** The message bar and the seven buttons of the button bar. */
public class MissatgesTest extends Dispositiu {

	@Test
	public void laBarraArribaFinsAlMaximDeMissatgesINoMes() {
		engegarAlPlafo();
		for (int i = 0; i < 11; i++) casella(2, 2);
		assertEquals(10, Dades.NumeroMissatgesBarra);
		// Every touch is spoken, but the bar stops at 10 messages.
		assertEquals(11, parlat().size());
	}

	@Test
	public void ambUnSolClicUnSegonTocAlMateixLlocNoFaRes() {
		engegarAlPlafo();
		menu(2, 7);
		assertEquals("SI", ini("MenuNomesUnClic"));
		casella(1, 1);
		// With MenuNomesUnClic on, a repeated touch at the same place is ignored, while a touch
		// elsewhere, on the bar or on cell (2,1), is taken.
		casella(1, 1);
		assertEquals(1, Dades.NumeroMissatgesBarra);
		barra();
		barra();
		assertEquals(Arrays.asList("Hola", "Hola"), parlat());
		casella(2, 1);
		barra();
		assertEquals(Arrays.asList("Hola", "Hola", "Adiós", "Hola", "Adiós"), parlat());
	}

	@Test
	public void elBotoIniciObreElPlafoInicial() {
		engegarAlPlafo();
		casella(4, 4);
		boto(1);
		assertEquals("HOLA", Dades.Captions[1][1]);
	}

	@Test
	public void elsBotonsDeLecturaDiuenLUltimPictogramaIElMissatge() {
		engegarAlPlafo();
		casella(1, 1);
		casella(2, 1);
		boto(2);
		assertEquals("Adiós", ultimaParaula());
		boto(3);
		assertEquals(Arrays.asList("Hola", "Adiós", "Adiós", "Hola", "Adiós"), parlat());
	}

	@Test
	public void elsBotonsDEsborrarTreuenLUltimIElTot() {
		engegarAlPlafo();
		for (int x = 1; x <= 4; x++) casella(x, 1);
		boto(4);
		assertEquals(3, Dades.NumeroMissatgesBarra);
		boto(5);
		// In picture mode, deleting the last word removes one whole message, as deleting the last
		// one does.
		assertEquals(2, Dades.NumeroMissatgesBarra);
		boto(6);
		assertEquals(0, Dades.NumeroMissatgesBarra);
	}

	@Test
	public void elBotoDeVeuCallaICanviaElDibuixDeLaBarra() {
		engegarAlPlafo();
		int ambVeu = Start.screen.getPixel(400, 34);
		boto(7);
		assertFalse(Dades.MenuPlaphoonsParlar);
		assertEquals("NO", ini("MenuPlaphoonsParlar"));
		assertNotEquals(ambVeu, Start.screen.getPixel(400, 34));
		casella(1, 1);
		assertEquals(1, Dades.NumeroMissatgesBarra);
		assertEquals(0, parlat().size());
		boto(7);
		assertEquals(ambVeu, Start.screen.getPixel(400, 34));
	}
}
