/*
 * Tests UnitCalcular without the device. CalcularExpressio returns the input, " = " and either the
 * value or an error text, and CalcularCurrency returns the bare number, or 0 with the error kind
 * in NumeroError. Analitzar parses an expression in X, Y, Z, U and V, which CalcularXYZUV then
 * evaluates into ycReal.
 */
package com.bridenor.Plaphoons;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The expression evaluator, through its public calls. */
public class UnitCalcularTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own UnitCalcular.
	 */
	UnitCalcular calc = new UnitCalcular();

	@Test
	public void calcularExpressioDonaElResultatOElTipusDError() {
		assertEquals("2+3*4 = 14", calc.CalcularExpressio("2+3*4"));
		assertEquals("7/2 = 3.5", calc.CalcularExpressio("7/2"));
		assertEquals("2+ = ERROR D'ANÀLISIS", calc.CalcularExpressio("2+"));
		assertEquals("1/0 = ERROR DE CÀLCUL", calc.CalcularExpressio("1/0"));
	}

	@Test
	public void lesRegles() {
		// Powers fold left to right; * and / share one pass; a leading minus; 2PI is 2*PI.
		assertEquals("2^3^2 = 64", calc.CalcularExpressio("2^3^2"));
		assertEquals("8/4*2 = 4", calc.CalcularExpressio("8/4*2"));
		assertEquals("-(2+3)*2 = -10", calc.CalcularExpressio("-(2+3)*2"));
		assertEquals("3(1+1) = 6", calc.CalcularExpressio("3(1+1)"));
		// The 1e-9 tolerance around 6.283186 means PI is taken as 3.141593, not Math.PI.
		assertEquals(6.283186, calc.CalcularCurrency("2PI"), 1e-9);
		assertEquals("(2+3 = ERROR D'ANÀLISIS", calc.CalcularExpressio("(2+3"));
		assertEquals("X+Y = ERROR D'ANÀLISIS", calc.CalcularExpressio("X+Y"));
	}

	@Test
	public void lesFuncions() {
		assertEquals("abs(-3) = 3", calc.CalcularExpressio("abs(-3)"));
		assertEquals(1, calc.CalcularCurrency("sig(90)"), 1e-6);
		assertEquals(2, calc.CalcularCurrency("log(100)"), 1e-9);
		assertEquals(Math.E, calc.CalcularCurrency("exp(1)"), 1e-9);
		assertEquals("log(0) = ERROR DE CÀLCUL", calc.CalcularExpressio("log(0)"));
	}

	@Test
	public void calcularCurrencyDiuLErrorANumeroError() {
		assertEquals(3, calc.CalcularCurrency("1.5*2"), 0);
		assertEquals(0, calc.NumeroError);
		assertEquals(0, calc.CalcularCurrency("1/0"), 0);
		assertEquals(1, calc.NumeroError);
		// A malformed number is an analysis error, code 2, against code 1 for division by zero.
		assertEquals(0, calc.CalcularCurrency("1.2.3"), 0);
		assertEquals(2, calc.NumeroError);
	}

	@Test
	public void analitzarAmbVariablesICalcularXYZUV() {
		// Starting from a non-zero value shows that a successful Analitzar clears it.
		calc.ErrorAnalisi = 102;
		calc.Analitzar("X+Y*Z-U/V");
		assertEquals(0, calc.ErrorAnalisi);
		calc.CalcularXYZUV(1, 2, 3, 4, 5);
		assertEquals(0, calc.ErrorCalcul);
		// 1 + 2*3 - 4/5 = 1 + 6 - 0.8 = 6.2.
		assertEquals(6.2, calc.ycReal, 1e-9);
		// A variable before "(" multiplies, as a digit does.
		calc.Analitzar("X(1+2)");
		assertEquals(0, calc.ErrorAnalisi);
		calc.CalcularXYZUV(2, 0, 0, 0, 0);
		assertEquals(6, calc.ycReal, 1e-9);
	}

	@Test
	public void elsParametresAFSubstitueixenLesLletres() {
		calc.Parametres[1] = 2;
		calc.Parametres[6] = -3;
		assertEquals("A*F = -6", calc.CalcularExpressio("A*F"));
		// With A at 2, B to E add 4 under a fresh calculator's values.
		assertEquals(6, calc.CalcularCurrency("A+B+C+D+E"), 0);
	}
}
