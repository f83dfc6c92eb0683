/*
 * Drives a 5 x 5 board of special-function cells and checks what each function leaves in Dades,
 * the spoken list and the settings file. The builder fills rows of five, so (x, y) is entry x of
 * row y: (5,1) is 2, (2,4) is CALCULA and (1,5) links to altre.pla. Within a test the touches must
 * keep their order, because each one changes the bar, the text or the mode that later asserts
 * read.
 */
package com.bridenor.Plaphoons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The special-function cells, the calculator cell and reading the first cell. */
public class FuncionsTest extends Dispositiu {

	/** A 5 x 5 board with a cell for every special function, opened from the folder list. */
	void plafoDeFuncions() throws Exception {
		engegarAlPlafo();
		// altre.pla is written first so that the ALTRE link at (1,5) has a board to open; its one
		// cell runs CASA.
		escriure(carpetaPla("funcions"), "altre.pla", "1 1", "|CASA|||<CASA>");
		obrirPlafo("funcions", "5 5",
				"|HOLA|Hola", "|ADIÓS|Adiós", "|ULTIMA|||<LLEGIR ULTIMA PARAULA>", "|MISSATGE|||<LLEGIR MISSATGE>", "|2|2",
				"|ESB|||<ESBORRAR ULTIM>", "|ESB PARAULA|||<ESBORRAR ULTIMA PARAULA>", "|ESB TOT|||<ESBORRAR TOT>",
				"|VEU|||<LLEGIR SIMBOL ACTUAL>", "|+|+",
				"|LLETRES|||<MenuPlaWriteOnlyLettersOrWords>", "|MENU|||<OBRIR FORM MENU>",
				"|BARRA|||<MenuPlaShowMessageBar>", "|TEXT|||<MenuPlaWriteReadText>", "|*|*",
				"|CASA|||<CASA>", "|CALCULA|||<CALCULAR>", "|0|0", "|/|/", "|SALTA|||<SALTAR ESCANEIG>",
				"|ALTRE||altre.pla");
	}

	@Test
	public void lesFuncionsDeLecturaIEsborrat() throws Exception {
		plafoDeFuncions();
		casella(1, 1);
		casella(2, 1);
		casella(3, 1);
		assertEquals("Adiós", ultimaParaula());
		casella(4, 1);
		// ULTIMA repeats only Adiós, and MISSATGE reads the whole bar, Hola then Adiós.
		assertEquals(Arrays.asList("Hola", "Adiós", "Adiós", "Hola", "Adiós"), parlat());
		casella(1, 2);
		assertEquals(1, Dades.NumeroMissatgesBarra);
		casella(2, 1);
		// Adiós goes back on the bar, and the word-delete cell removes one message, as the single
		// delete at (1,2) did.
		casella(2, 2);
		assertEquals(1, Dades.NumeroMissatgesBarra);
		casella(3, 2);
		assertEquals(0, Dades.NumeroMissatgesBarra);
		casella(4, 2);
		assertFalse(Dades.MenuPlaphoonsParlar);
	}

	@Test
	public void lesFuncionsQueCanvienElMode() throws Exception {
		plafoDeFuncions();
		casella(1, 3);
		assertTrue(Dades.MenuPlaWriteOnlyLettersOrWords);
		casella(1, 1);
		casella(4, 3);
		assertEquals("NO", ini("MenuPlaWriteReadText"));
		casella(1, 1);
		// The first Hola wrote the cell's text; once the TEXT cell had switched text reading to
		// NO, the same cell writes its caption.
		assertEquals("HolaHOLA", Dades.EditEscriureText);
		casella(3, 3);
		assertEquals("NO", ini("MenuPlaShowMessageBar"));
		assertFalse(Dades.MenuPlaShowMessageBar);
		casella(2, 3);
		assertEquals(-1, Dades.EstatPaint);
		casella(1, 1);
		assertEquals(2, Dades.EstatPaint);
		casella(1, 5);
		assertEquals("CASA", Dades.Captions[1][1]);
		casella(1, 1);
		assertEquals("ADIÓS", Dades.Captions[2][1]);
	}

	@Test
	public void laCasellaCalcularDonaElResultatOLError() throws Exception {
		plafoDeFuncions();
		casella(1, 3);
		// In letters mode each cell appends its text, building 2+2*2; CALCULA then adds the
		// result, 6, since * binds before +.
		for (int[] c : new int[][] {{5, 1}, {5, 2}, {5, 1}, {5, 3}, {5, 1}, {2, 4}}) casella(c[0], c[1]);
		assertEquals("2+2*2 = 6", Dades.EditEscriureText);
		casella(3, 2);
		for (int[] c : new int[][] {{5, 1}, {5, 2}, {2, 4}}) casella(c[0], c[1]);
		assertEquals("2+ = ERROR D'ANÀLISIS", Dades.EditEscriureText);
		casella(3, 2);
		for (int[] c : new int[][] {{5, 1}, {4, 4}, {3, 4}, {2, 4}}) casella(c[0], c[1]);
		assertEquals("2/0 = ERROR DE CÀLCUL", Dades.EditEscriureText);
	}

	@Test
	public void ambLaOpcioEnObrirUnPlafoEsLlegeixLaPrimeraCasellaUnCop() throws Exception {
		engegarAlPlafo();
		menu(3, 3);
		assertEquals("SI", ini("MenuLLegirPrimeraCasella"));
		casella(4, 4);
		passa(0);
		assertEquals(Arrays.asList("QUIERO IR A PASEAR"), parlat());
		obrirPlafo("llegir", "1 1", "|GOS|El gos");
		passa(0);
		assertEquals(Arrays.asList("QUIERO IR A PASEAR", "El gos"), parlat());
	}
}
