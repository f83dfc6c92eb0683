/*
 * Evaluates arithmetic expressions typed as text, with parameters A to F, constants, implicit
 * multiplication and a set of named functions. Analitzar rewrites the text, checks it character by
 * character and splits it into a 1-based token list in the shared arrays O (numbers) and C
 * (operators, parentheses, variables, function labels). Calcular or CalcularXYZUV copies that list
 * into O2 and C2 and collapses the innermost parenthesis pair again and again, applying ^, then *
 * and /, then + and -, then any function label before it, until one value is left. Failures are
 * reported through ErrorAnalisi and ErrorCalcul instead of exceptions, and CalcularExpressio and
 * CalcularCurrency run both stages for callers.
 */
package com.bridenor.Plaphoons;

public class UnitCalcular {


/**
 * Capacity of every token array, which bounds how many tokens an expression may produce; Analitzar
 * also refuses text longer than Operacions + 2 characters.
 */
public static int Operacions = 201;
public static int NombreMaximDeParametres = 11; //Ojo Start = 0 ¬¬
/**
 * Values that CanviarElsParametres puts in place of the letters A to F, read from slots 1 to 6;
 * the constructor sets slots 1 to 10 to 1 and leaves slot 0 at 0.
 */
public double[] Parametres = new double[UnitCalcular.NombreMaximDeParametres];
/**
 * Shared parser and evaluator state: i and l are the scan position and current length of
 * StringAnalisis, n the token count, Cnp and Nnp the current and deepest parenthesis nesting, Code
 * the outcome of the last Val, and Ii, nf and n2 the innermost group bounds and the working token
 * count during evaluation.
 */
int Cnp, Code, ControlPunt, i, l, n, Nnp, nnp2, n2, nf, j, j2, Ii, K, Fallo;
/**
 * Parsed token list, 1-based: a number sits in O with an empty C entry, while operators,
 * parentheses, variable letters and function labels sit in C. Slot 0 stays empty, so a lookback at
 * i-1 from the first token sees "".
 */
double[] O = new double [Operacions];
String[] C = new String[Operacions];
/**
 * Working copies of O and C that evaluation shrinks in place, so the parsed list in O and C can be
 * evaluated again.
 */
double[] O2 = new double[Operacions];
String[] C2 = new String[Operacions];

public String StringAnalisis;
String LeftaS, iaS, StringiS, idS, a1S, c1S, c2S, c3S, ch1, ch2;
/**
 * ErrorAnalisi codes: 1 misplaced ")", 2 unknown letter or function, 3 illegal character, 4
 * unclosed "(", 5 invalid sequence, 7 empty expression, 8 too long, 9 number of 20 or more
 * characters, 10 unparseable number. ErrorCalcul codes: 1 division by zero, 2 from Arctan, 3
 * logarithm of a non-positive value, 4 overflow or out-of-domain value.
 */
public int LlocErrorAnalisi, ErrorAnalisi, ErrorCalcul;
/**
 * xcReal is the value Calcular gives to X; ycReal receives the final result of CalcularCoses.
 */
double xcReal, ycReal;
/**
 * Set by CalcularCurrency: 0 success, 1 calculation error, 2 analysis error.
 */
int NumeroError;

/**
 * Sets parameter slots 1 to 10 to 1, so a letter A to F with no assigned value is replaced by 1.0.
 */
public UnitCalcular() {

	for (int i = 1; i<NombreMaximDeParametres; i++) {
		this.Parametres[i] = 1;
	}
	
}

public int Length(String s) {return s.length();}

/**
 * 1-based substring of up to range2 characters from position range1, clipped to the string. A
 * start below 1 shortens the count by the overhang: Copy("AB", 0, 2) acts as Copy("AB", 1, 1) =
 * "A", and Copy("AB", -1, 1) gives "". A start past the end gives "", so callers can look at
 * neighbours of the first or last character without bounds checks.
 */
public String Copy(String st, int range1, int range2) {
	if (range1<1) {
		if ((range1+range2-1)<0) {return "";}
		range2 = range1+range2-1; //an ajust start to 1" 
		range1 = 1;
	}
	if ((range1-1)<Length(st)) {
		if ((range1+range2-1)>Length(st)) {return st.substring(range1-1, Length(st));}	
		else {return st.substring(range1-1,range1+range2-1);}
	}
	else {
		return "";	
	}
}

/**
 * First nombre characters, or the whole string when it is shorter.
 */
public String LeftS(String st, int nombre) {
	return (nombre<=st.length())?st.substring(0, nombre):st;
}

/**
 * Last nombre characters, or the whole string when it is shorter; nombre 0 gives "".
 */
public String RightS(String st, int nombre) {
	return (nombre<=st.length())?st.substring(st.length()-nombre, st.length()):st;	
}

/**
 * Removes nombre characters from 1-based position start by joining the parts on each side:
 * Delete("ABCDE", 2, 2) keeps "A" and the last 2 characters, giving "ADE".
 */
public String Delete(String st, int start, int nombre) {
	return (LeftS(st, start-1) + RightS(st, st.length()-start-nombre+1));	
}

/**
 * Places src before 1-based position start: Insert("*", "2PI", 2) gives "2" + "*" + "PI" = "2*PI";
 * a start of length + 1 appends.
 */
public String Insert(String src, String dst, int start) {
	return (LeftS(dst, start-1) + src + RightS(dst,dst.length()-start+1));
}

/**
 * 1-based position of the first occurrence, 0 when absent, which is what callers test against.
 */
public int Pos(String sub, String s) {return s.indexOf(sub)+1;}

public String CasMay(String s) {return s.toUpperCase();}

/**
 * Parses a number and reports success in the shared field Code (0 parsed, 1 failed with value 0);
 * callers must read Code right after the call, before another Val overwrites it.
 */
public double Val(String s) {
	double number;
	try {
		number = Double.valueOf(s);
		Code = 0;
	} 
	catch (Exception e) {
		number = 0;
		Code = 1;
	}
	return number;	
}

public String FloatToStr(double s) {return String.valueOf(s);}

public int Abs(int s) {return Math.abs(s);}

public double Abs(double s) {return Math.abs(s);}

/**
 * Replaces parameter letters A to F in StringAnalisis with Parametres[1] to Parametres[6], always
 * at the first remaining occurrence of the letter. A negative value is written as "(-1)*" and its
 * magnitude, so A = -3 in "2-A" gives "2-(-1)*3.0" and not "2--3.0", which the sequence checks
 * reject. Each loop ends when no occurrence is left or the first one sits inside a kept name.
 */
public String CanviarElsParametres() {
	String j;
	String k;
	String l;
	String m;
	String n;
	
	boolean HeDeFerBucle = true;
	int p2;
	while (HeDeFerBucle == true) {
		//Replace parameters with his values
		p2 = Pos("A", StringAnalisis);
		if (p2 != 0) {
			// Neighbours from two before to three after the letter; Copy returns "" beyond either
			// end, so a letter at the start or end compares against empty strings.
			j = Copy(StringAnalisis, p2 - 2, 1);
			k = Copy(StringAnalisis, p2 - 1, 1);
			l = Copy(StringAnalisis, p2 + 1, 1);
			m = Copy(StringAnalisis, p2 + 2, 1);
			n = Copy(StringAnalisis, p2 + 3, 1);
			
			// These patterns keep an A that belongs to a function name, such as ATA(, ASE(, ASI(,
			// ALO( or ABS(, from being replaced; the loop then ends.
			if ((k.equals("T") && l.equals("N")) || 
					(k.equals("T") && l.equals("G")) || 
					(l.equals("S") && m.equals("E")) || 
					(l.equals("S") && m.equals("I")) || 
					(l.equals("S") && m.equals("G")) || 
					(l.equals("C") && m.equals("O") && n.equals("(")) || 
					(l.equals("C") && m.equals("G")) || 
					(l.equals("T") && m.equals("A")) ||
					(j.equals("A") && k.equals("T")) ||
					(l.equals("T") && m.equals("G")) || 
					(l.equals("L") && m.equals("O")) ||
					(l.equals("B") && m.equals("S"))
					) HeDeFerBucle = false;
			else {
				// The letter is cut out and the number inserted at the same position; FloatToStr
				// writes 1 as "1.0".
				StringAnalisis = Delete(StringAnalisis, p2, 1);
				if (Parametres[1] >= 0) StringAnalisis = Insert(FloatToStr(Parametres[1]), StringAnalisis, p2);
				else  StringAnalisis = Insert("(-1)*" + FloatToStr(Abs(Parametres[1])), StringAnalisis, p2);
			}
		} else HeDeFerBucle = false;
	}

	HeDeFerBucle = true;
	while (HeDeFerBucle == true) {
		p2 = Pos("B", StringAnalisis);
		if (p2 != 0) {
			j = Copy(StringAnalisis, p2 - 2, 1);
			k = Copy(StringAnalisis, p2 - 1, 1);
			l = Copy(StringAnalisis, p2 + 1, 1);
			m = Copy(StringAnalisis, p2 + 2, 1);
			n = Copy(StringAnalisis, p2 + 3, 1);
			
			// B followed by "S(" is the tail of ABS( and is kept.
			if (l.equals("S") && m.equals("(")) { //Keeep in StringAnalisis
				HeDeFerBucle = false;
			}
			else {
				StringAnalisis = Delete(StringAnalisis, p2, 1);
				if (Parametres[2] >= 0) StringAnalisis = Insert(FloatToStr(Parametres[2]), StringAnalisis, p2);
				else  StringAnalisis = Insert("(-1)*" + FloatToStr(Abs(Parametres[2])), StringAnalisis, p2);
			}
		} else HeDeFerBucle = false;
	}
	
	HeDeFerBucle = true;
	while (HeDeFerBucle == true) {
		p2 = Pos("C", StringAnalisis);
		if (p2 != 0) {
			j = Copy(StringAnalisis, p2 - 2, 1);
			k = Copy(StringAnalisis, p2 - 1, 1);
			l = Copy(StringAnalisis, p2 + 1, 1);
			m = Copy(StringAnalisis, p2 + 2, 1);
			n = Copy(StringAnalisis, p2 + 3, 1);
			// C followed by O or G belongs to COS, COG, ACO or ACG.
			if (l.equals("O"))	HeDeFerBucle = false; //Keeep in StringAnalisis
			else {
				if(l.equals("G")) HeDeFerBucle = false; //Keeep in StringAnalisis
				else {
					StringAnalisis = Delete(StringAnalisis, p2, 1);
					if (Parametres[3] >= 0) StringAnalisis = Insert(FloatToStr(Parametres[3]), StringAnalisis, p2);
					else  StringAnalisis = Insert("(-1)*" + FloatToStr(Abs(Parametres[3])), StringAnalisis, p2);
				}
			}
		} else HeDeFerBucle = false;
	}
	
	HeDeFerBucle = true;
	while (HeDeFerBucle == true) {
		// D has no function name to protect, so every D is replaced.
		p2 = Pos("D", StringAnalisis);
		if (p2!=0) {
			StringAnalisis = Delete(StringAnalisis, p2, 1);
			if (Parametres[4] >= 0) StringAnalisis = Insert(FloatToStr(Parametres[4]), StringAnalisis, p2);
			else  StringAnalisis = Insert("(-1)*" + FloatToStr(Abs(Parametres[4])), StringAnalisis, p2);
		} else HeDeFerBucle = false;
	}
	
	HeDeFerBucle = true;
	while (HeDeFerBucle == true) {
		p2 = Pos("E", StringAnalisis);
		if (p2!=0) {
			j = Copy(StringAnalisis, p2 - 2, 1);
			k = Copy(StringAnalisis, p2 - 1, 1);
			l = Copy(StringAnalisis, p2 + 1, 1);
			m = Copy(StringAnalisis, p2 + 2, 1);
			n = Copy(StringAnalisis, p2 + 3, 1);
			// E is kept when it belongs to SEN, SEG, ASE, NE or EXP, detected by the character
			// after it (N, G, X) or before it (S, N).
			if (l.equals("N")) HeDeFerBucle = false; //Keeep in StringAnalisis
			else { 
				if (l.equals("G")) HeDeFerBucle = false; //Keeep in StringAnalisis
				else { 
					if (k.equals("S")) HeDeFerBucle = false; //Keeep in StringAnalisis
					else {
						if (l.equals("X")) HeDeFerBucle = false; //Keeep in StringAnalisis
						else {
							if (k.equals("N")) HeDeFerBucle = false; //Keeep in StringAnalisis
							else {
								StringAnalisis = Delete(StringAnalisis, p2, 1);
								if (Parametres[5] >= 0) StringAnalisis = Insert(FloatToStr(Parametres[5]), StringAnalisis, p2);
								else  StringAnalisis = Insert("(-1)*" + FloatToStr(Abs(Parametres[5])), StringAnalisis, p2);
							}
						}
					}		
				}
			}
		} else HeDeFerBucle = false;
	}

	HeDeFerBucle = true;
	while (HeDeFerBucle == true) {
		// Like D, every F is replaced.
		p2 = Pos("F", StringAnalisis);
		if (p2!=0) {
			StringAnalisis = Delete(StringAnalisis, p2, 1);
			if (Parametres[6] >= 0) StringAnalisis = Insert(FloatToStr(Parametres[6]), StringAnalisis, p2);
			else  StringAnalisis = Insert("(-1)*" + FloatToStr(Abs(Parametres[6])), StringAnalisis, p2);
		} else HeDeFerBucle = false;
	}
	

	return StringAnalisis;
}

/**
 * Resets parser counters and empties the token arrays before each analysis, since tokens are added
 * from n = 0 upward and C entries never written must read as "".
 */
void IniciAnal() {
	Code=0;l=0;i=0;n=0;Nnp=0;Cnp=0;K=0;ControlPunt=0;LeftaS="";iaS="";StringiS="";idS="";a1S="";Fallo=0;LlocErrorAnalisi = 1;
	c1S=""; c2S=""; c3S="";
	for (int i=0; i<Operacions; i++) {
		O[i] = 0; C[i] = "";
	}
}

/**
 * Records a function label found at position i and consumes the text through its three letters.
 * Digits before the name are first stored as a number token, with error 9 for 20 or more
 * characters and error 10 if unparseable. i + 2 points at the last letter, so for "SIN(X))" at i =
 * 1 RightS keeps "(X))"; i is reset to 0 so the caller's increment restarts at the first
 * character.
 */
public void Nous() {
	if (i>1) { n++;
		if ((i-1)>=20) {ErrorAnalisi = 9; return;}
		O[n] = Val(Copy(StringAnalisis,1,i-1));
		if (Code!=0) {ErrorAnalisi = 10; return;}
	}
	i = i + 2;
	n = n + 1;
	C[n] = LeftaS;
	StringAnalisis = RightS(StringAnalisis, l-i);
	l = Length(StringAnalisis);
	i = 0;
}

/**
 * Turns an expression into the token list in O and C, leaving ErrorAnalisi at 0 on success. The
 * whole text is wrapped in one pair of parentheses, so evaluation ends by collapsing that outer
 * group into O2[1].
 */
public void Analitzar(String StAn) {

	IniciAnal();
	StringAnalisis = CasMay(StAn); 
	CanviarElsParametres();
	StringAnalisis = "(" + StringAnalisis + ")";
	l = Length(StringAnalisis);
	//No vull caractes no pemesos
	if (ErrorAnalisi != 102) {
		for (int i = 1; i<=l; i++) {
			// Y, Z, U and V are refused here with error 2 unless ErrorAnalisi already holds 102.
			if (Copy(StringAnalisis,i,1).equals("Y") || 
				Copy(StringAnalisis,i,1).equals("Z") ||
				Copy(StringAnalisis,i,1).equals("U") ||
				Copy(StringAnalisis,i,1).equals("V") ){ErrorAnalisi = 2;return;}
			}
	}			
	// Clears any leftover code before the checks below set their own.
	ErrorAnalisi = 0;
	// Counting the added parentheses, more than Operacions + 2 characters gives error 8.
	if (l>(Operacions+2)) {ErrorAnalisi = 8; LlocErrorAnalisi=1;}
	else {
		i=0;
		// First pass: a digit before P or N gets a "*", so "3NE" becomes "3*NE" before the
		// constants are expanded. l is re-read each round because every insertion lengthens the
		// text.
		while (i<l) {
			//Pos the '*' when is needed : 2PI = 2*PI
				l = Length(StringAnalisis);
				i = i + 1;
				ch1 = Copy(StringAnalisis,i,1); ch2 = Copy(StringAnalisis,i+1,1);
				if ((ch1.equals("0") || ch1.equals("1") || ch1.equals("2") || ch1.equals("3") || ch1.equals("4") || ch1.equals("5") || ch1.equals("6") || ch1.equals("7") || ch1.equals("8") || ch1.equals("9")) && (ch2.equals("P") || ch2.equals("N"))) {StringAnalisis = Insert("*", StringAnalisis, i+1);}
			}
		i=0; l = Length(StringAnalisis);
		while (i<l) {
			l = Length(StringAnalisis);
			i++;
			if (Copy(StringAnalisis,i,4).equals("EXP(")) {StringAnalisis = Delete(StringAnalisis, i, 4); StringAnalisis = Insert("ALN(", StringAnalisis, i);}
		else{ if (Copy(StringAnalisis,i,2).equals("PI")) {StringAnalisis = Delete(StringAnalisis, i, 2); StringAnalisis = Insert("3.141593", StringAnalisis, i);}
		else{ if (Copy(StringAnalisis,i,1).equals("P")) {StringAnalisis = Delete(StringAnalisis, i, 1); StringAnalisis = Insert("3.141593", StringAnalisis, i);}
		else{ if (Copy(StringAnalisis,i,2).equals("NE")) {StringAnalisis = Delete(StringAnalisis, i, 2); StringAnalisis = Insert("2.718282", StringAnalisis, i);}
		else{ if (Copy(StringAnalisis,i,1).equals(" ")) {StringAnalisis = Delete(StringAnalisis, i, 1); i = i - 1;}
		else{ if (Copy(StringAnalisis,i,4).equals("SEN(")) {StringAnalisis = Delete(StringAnalisis, i, 4); StringAnalisis = Insert("SIN(", StringAnalisis, i);}
		else{ if (Copy(StringAnalisis,i,4).equals("ASE(")) {StringAnalisis = Delete(StringAnalisis, i, 4); StringAnalisis = Insert("ASI(", StringAnalisis, i);}
		else{ if (Copy(StringAnalisis,i,4).equals("SEG(")) {StringAnalisis = Delete(StringAnalisis, i, 4); StringAnalisis = Insert("SIG(", StringAnalisis, i);}
		else{ if (Copy(StringAnalisis,i,1).equals(",")) {StringAnalisis = Delete(StringAnalisis, i, 1); StringAnalisis = Insert(".", StringAnalisis, i);}
		else{ if (Copy(StringAnalisis,i,1).equals("'")) {StringAnalisis = Delete(StringAnalisis, i, 1); StringAnalisis = Insert(".", StringAnalisis, i);}
			}}}}}}}}}
		}
		
		i=0; l = Length(StringAnalisis);
		while (i<l) {
			//Pos the '*' when is needed : 5(2+X) = 5*(2+X) || 5SIN(X) = 5*SIN(X)
			l = Length(StringAnalisis);
			i = i + 1;
			ch1 = Copy(StringAnalisis,i,1); ch2 = Copy(StringAnalisis,i+1,1);
			// An explicit "*" goes after a digit followed by "(", a variable or a function
			// initial. It also goes after a variable followed by "(" or a function initial.
			if ((ch1.equals("0") || ch1.equals("1") || ch1.equals("2") || ch1.equals("3") || ch1.equals("4") || ch1.equals("5") || ch1.equals("6") || ch1.equals("7") || ch1.equals("8") || ch1.equals("9")) && 
					(ch2.equals("(") || ch2.equals("X") || ch2.equals("Y") || ch2.equals("Z") || ch2.equals("U") || ch2.equals("V") || ch2.equals("S") || ch2.equals("C") || ch2.equals("T") || ch2.equals("A") || ch2.equals("L")))
			{StringAnalisis = Insert("*", StringAnalisis, i+1);}
			else if ((ch1.equals("X") || ch1.equals("Y") || ch1.equals("Z") || ch1.equals("U") || ch1.equals("V")) && 
					( (ch2.equals("(") || (ch2.equals("S") || ch2.equals("C") || ch2.equals("T") || ch2.equals("A") || ch2.equals("L")) ) ) )
			{StringAnalisis = Insert("*", StringAnalisis, i+1);}
			}
		// Empty input, or input of spaces only, reduces to the added parentheses and gives error
		// 7.
		if (StringAnalisis.equals("()")) {ErrorAnalisi = 7; LlocErrorAnalisi = 1;}
		else {
			l = Length(StringAnalisis);
			// A length of exactly 255 after the rewrites is also refused with error 8.
			if (l==255) {ErrorAnalisi = 8; LlocErrorAnalisi = 1;}
			else {
			i = 0; l = Length(StringAnalisis); ControlPunt = 0;
			// Checks each character between the added parentheses against the one before (iaS) and
			// after (idS); any forbidden pair gives error 5. ControlPunt counts points in the
			// current number and restarts on any other non-digit, so "1.5.3" fails at its second
			// point.
			for (int i=2; i<=l-1; i++) {
				//Detectem errors d'expressió
				iaS = Copy(StringAnalisis,i-1,1); StringiS = Copy(StringAnalisis,i,1); idS = Copy(StringAnalisis,i+1,1); Fallo = 0;
				if ((iaS.equals("+") || iaS.equals("-") || iaS.equals("*") || iaS.equals("/") || iaS.equals("^")) && (StringiS.equals("+") || StringiS.equals("-") || StringiS.equals("*") || StringiS.equals("/") || StringiS.equals("^") || StringiS.equals(")"))) Fallo = 1;
				// After "(" a value, a sign or a function may follow, but not *, /, ^ or ")".
				if (iaS.equals("(") && (StringiS.equals("*") || StringiS.equals("/") || StringiS.equals("^") || StringiS.equals(")"))) Fallo = 1;
				// Two variables in a row, or a variable followed by a digit or point, fail, as in
				// "XX" or "X2".
				if ((iaS.equals("X") || iaS.equals("Y") || iaS.equals("Z") || iaS.equals("U") || iaS.equals("V")) && (StringiS.equals("X") || StringiS.equals("Y") || StringiS.equals("Z") || StringiS.equals("U") || StringiS.equals("V") || StringiS.equals("0") || StringiS.equals("1") || StringiS.equals("2") || StringiS.equals("3") || StringiS.equals("4") || StringiS.equals("5") || StringiS.equals("6") || StringiS.equals("7") || StringiS.equals("8") || StringiS.equals("9") || StringiS.equals("."))) Fallo = 1;
				// A digit, point or variable directly followed by a variable, "(" or a function
				// initial fails; pairs handled by the earlier pass already have a "*" between
				// them.
				if ((iaS.equals("0") || iaS.equals("1") || iaS.equals("2") || iaS.equals("3") || iaS.equals("4") || iaS.equals("5") || iaS.equals("6") || iaS.equals("7") || iaS.equals("8") || iaS.equals("9") || iaS.equals(".") || iaS.equals("X") || iaS.equals("Y") || iaS.equals("Z") || iaS.equals("U") || iaS.equals("V")) && (StringiS.equals("X") || StringiS.equals("Y") || StringiS.equals("Z") || StringiS.equals("U") || StringiS.equals("V") || StringiS.equals("(") || StringiS.equals("S") || StringiS.equals("C") || StringiS.equals("T") || StringiS.equals("A") || StringiS.equals("L"))) Fallo = 1;
				// A ")" directly followed by a number, point, function initial or variable fails,
				// so "(2)3" and "(2)X" need an explicit operator.
				if (iaS.equals(")") && (StringiS.equals("0") || StringiS.equals("1") || StringiS.equals("2") || StringiS.equals("3") || StringiS.equals("4") || StringiS.equals("5") || StringiS.equals("6") || StringiS.equals("7") || StringiS.equals("8") || StringiS.equals("9") || StringiS.equals(".") || StringiS.equals("S") || StringiS.equals("C") || StringiS.equals("T") || StringiS.equals("A") || StringiS.equals("L") || StringiS.equals("X") || StringiS.equals("Y") || StringiS.equals("Z") || StringiS.equals("U") || StringiS.equals("V"))) Fallo = 1;
				if (StringiS.equals(".")) {
					ControlPunt = ControlPunt + 1;
					// A point needs a digit on one side and may appear only once in a number
					if ((!iaS.equals("0") && !iaS.equals("1") && !iaS.equals("2") && !iaS.equals("3") && !iaS.equals("4") && !iaS.equals("5") && !iaS.equals("6") && !iaS.equals("7") && !iaS.equals("8") && !iaS.equals("9")
							&& !idS.equals("0") && !idS.equals("1") && !idS.equals("2") && !idS.equals("3") && !idS.equals("4") && !idS.equals("5") && !idS.equals("6") && !idS.equals("7") && !idS.equals("8") && !idS.equals("9"))
							|| ControlPunt == 2 || iaS.equals(".")) Fallo = 1;
				}
				else {
					// Any character other than a digit or point ends the current number and
					// restarts the point count.
					if (!StringiS.equals("0") && !StringiS.equals("1") && !StringiS.equals("2") && !StringiS.equals("3") && !StringiS.equals("4") && !StringiS.equals("5") && !StringiS.equals("6") && !StringiS.equals("7") && !StringiS.equals("8") && !StringiS.equals("9")) ControlPunt = 0;
				}
				if (Fallo == 1) {ErrorAnalisi = 5; LlocErrorAnalisi = 1; return;}							
			}
			/**
			 * End Control Number PT
			 */
			ErrorAnalisi = 0; a1S = StringAnalisis; l = Length(StringAnalisis); n = 0; i = 1; Nnp = 0; Cnp = 0;
			// Tokenizer: StringAnalisis is consumed from the left. Digits and points only advance
			// i; at a symbol, the digits before it become one number token, the text through the
			// symbol is dropped and i restarts at 0. "(2*(3+4))" yields (, 2, *, (, 3, +, 4, ), )
			// in slots 1 to 9 with Nnp = 2.
			while (i<=l) {
				StringiS = Copy(StringAnalisis,i,1);
				// Any character outside the expression alphabet gives error 3.
				if (!StringiS.equals("(") && !StringiS.equals(")") && !StringiS.equals("*") && !StringiS.equals("+") && !StringiS.equals("-") && !StringiS.equals(".") && !StringiS.equals("/") && !StringiS.equals("0") && !StringiS.equals("1") && !StringiS.equals("2") && !StringiS.equals("3") && !StringiS.equals("4") && !StringiS.equals("5") && !StringiS.equals("6") && !StringiS.equals("7") && !StringiS.equals("8") && !StringiS.equals("9") && !StringiS.equals("X") && !StringiS.equals("Y") && !StringiS.equals("Z") && !StringiS.equals("U") && !StringiS.equals("V") && !StringiS.equals("^") && !StringiS.equals("S") && !StringiS.equals("C") && !StringiS.equals("T") && !StringiS.equals("A") && !StringiS.equals("L"))
				{ErrorAnalisi = 3; return;}
				else{	 
					// Letters: a variable becomes its own token, and S, C, T, A or L must start a
					// known function name followed by "(", else error 2.
					if ((!StringiS.equals("(") && !StringiS.equals(")") && !StringiS.equals("+") && !StringiS.equals("-") && !StringiS.equals("*") && !StringiS.equals("/") && !StringiS.equals("^"))) {
						if ((!StringiS.equals("(") && !StringiS.equals(")") && !StringiS.equals("*") && !StringiS.equals("+") && !StringiS.equals("-") && !StringiS.equals(".") && !StringiS.equals("/") && !StringiS.equals("0") && !StringiS.equals("1") && !StringiS.equals("2") && !StringiS.equals("3") && !StringiS.equals("4") && !StringiS.equals("5") && !StringiS.equals("6") && !StringiS.equals("7") && !StringiS.equals("8") && !StringiS.equals("9"))) {
							if ((!StringiS.equals("X") && !StringiS.equals("Y") && !StringiS.equals("Z") && !StringiS.equals("U") && !StringiS.equals("V"))) {
								// Each known name gets a three-letter label; ABS( is stored as
								// "Abs" and ALN(, the rewritten EXP(, as "EXP", the labels Calculs
								// tests for.
								if (StringiS.equals("S") && Copy(StringAnalisis, i, 4).equals("SIN(")) {LeftaS = "SIN"; Nous();}
								else{ if (StringiS.equals("S") && Copy(StringAnalisis, i, 4).equals("SIG(")) {LeftaS = "SIG"; Nous();} 
								else{ if (StringiS.equals("A") && Copy(StringAnalisis, i, 4).equals("ASI(")) {LeftaS = "ASI"; Nous();} 
								else{ if (StringiS.equals("A") && Copy(StringAnalisis, i, 4).equals("ASG(")) {LeftaS = "ASG"; Nous();} 
								else{ if (StringiS.equals("C") && Copy(StringAnalisis, i, 4).equals("COS(")) {LeftaS = "COS"; Nous();} 
								else{ if (StringiS.equals("C") && Copy(StringAnalisis, i, 4).equals("COG(")) {LeftaS = "COG"; Nous();} 
								else{ if (StringiS.equals("A") && Copy(StringAnalisis, i, 4).equals("ACO(")) {LeftaS = "ACO"; Nous();} 
								else{ if (StringiS.equals("A") && Copy(StringAnalisis, i, 4).equals("ACG(")) {LeftaS = "ACG"; Nous();} 
								else{ if (StringiS.equals("T") && Copy(StringAnalisis, i, 4).equals("TAN(")) {LeftaS = "TAN"; Nous();} 
								else{ if (StringiS.equals("T") && Copy(StringAnalisis, i, 4).equals("TAG(")) {LeftaS = "TAG"; Nous();} 
								else{ if (StringiS.equals("A") && Copy(StringAnalisis, i, 4).equals("ATA(")) {LeftaS = "ATA"; Nous();} 
								else{ if (StringiS.equals("A") && Copy(StringAnalisis, i, 4).equals("ATG(")) {LeftaS = "ATG"; Nous();} 
								else{ if (StringiS.equals("A") && Copy(StringAnalisis, i, 4).equals("ABS(")) {LeftaS = "Abs"; Nous();} 
								else{ if (StringiS.equals("L") && Copy(StringAnalisis, i, 4).equals("LOG(")) {LeftaS = "LOG"; Nous();} 
								else{ if (StringiS.equals("A") && Copy(StringAnalisis, i, 4).equals("ALO(")) {LeftaS = "ALO"; Nous();} 
								else{ if (StringiS.equals("A") && Copy(StringAnalisis, i, 4).equals("ALN(")) {LeftaS = "EXP"; Nous();} 
								else{
									// LN( has only two letters, so it is consumed here with i + 1
									// instead of Nous's i + 2, and labelled "LNE".
									if (StringiS.equals("L") && Copy(StringAnalisis, i, 3).equals("LN(")) {
										if (i>1) {n++;
											if ((i-1)>=20) {ErrorAnalisi = 9; return;}
											O[n] = Val(LeftS(StringAnalisis,i-1));
											if (Code!=0) {ErrorAnalisi = 10; return;}
										}
										i = i + 1;
										n = n + 1;
										C[n] = "LNE";
										StringAnalisis = RightS(StringAnalisis, l-i);
										l = Length(StringAnalisis);
										i = 0;
									}
									else {ErrorAnalisi = 2; return;}
								}}}}}}}}}}}}}}}}
							}
							else{ n++; C[n] = StringiS; StringAnalisis = RightS(StringAnalisis, l-i); l = Length(StringAnalisis); i = 0;}
						}
					}
					else{
						// A ")" that drops the depth below 0, or closes the outer level while two
						// or more characters still follow it, gives error 1.
						if (StringiS.equals("(")) {Cnp++; if (Cnp>Nnp) Nnp = Cnp;}
						else {if (StringiS.equals(")")) {Cnp = Cnp - 1;if (Cnp<0) {ErrorAnalisi = 1; return;} if (Cnp ==0) {if (i<(l-1)) {ErrorAnalisi = 1;return;}};}}
				 
						// Pending digits become a number token before the symbol, so numbers and
						// symbols alternate in the list; the length and parse checks match Nous.
						if (i>1) {n++;
							if ((i-1)>=20) {ErrorAnalisi = 9; return;}
							O[n] = Val(LeftS(StringAnalisis,i-1));
							if (Code!=0) {ErrorAnalisi = 10; return;}
						}
						n++; C[n] = StringiS; StringAnalisis = RightS(StringAnalisis, l-i); l = Length(StringAnalisis); i = 0;
					}
				}
				// Nous can set an error and return early; the scan stops here instead of going on
				// with a partial list.
				if (ErrorAnalisi != 0) return;
				i++;
			}
			// Text ending with parentheses still open gives error 4.
			if (Cnp!=0) {ErrorAnalisi = 4; return;}
			i = 1;
			// Token pass: an operator followed by ")" or another operator, or "(" followed by *, /
			// or ")" or preceded by ")", gives error 5. A sign right after "(" is rewritten: "+"
			// is dropped and "-" becomes the tokens -1 and "*".
			while (i<=n) {
				c1S = C[i]; c2S = C[i+1]; c3S = C[i-1];
				if (((c1S.equals("+") || c1S.equals("-") || c1S.equals("*") || c1S.equals("/") || c1S.equals("^")) && (c2S.equals(")") || c2S.equals("+") || c2S.equals("-") || c2S.equals("*") || c2S.equals("/"))) || (c1S.equals("(") && (c2S.equals("*") || c2S.equals("/") || c2S.equals(")") || c3S.equals(")"))) || (c1S.equals(")") && (c2S.equals("S") || c2S.equals("C") || c2S.equals("T") || c2S.equals("A") || c2S.equals("L")))) {ErrorAnalisi = 5; return;}
				else {
					if ((c1S.equals("("))) {
						// Removing the "+" shifts later tokens left by one; i is decremented so
						// the same "(" is checked against its new neighbour.
						if ((c2S.equals("+"))) {for (int K=i+1; K<=n-1; K++) {O[K] = O[K+1]; C[K] = C[K+1];} C[n] = ""; n--; i--;}
						else {
							// Shifts tokens i..n right by one and overwrites slots i+1 and i+2, so
							// "(", "-", 5 becomes "(", -1, "*", 5 and "(-5)" evaluates to -5.
							if ((c2S.equals("-"))) {for (int K=n; K>=i;K--) {O[K+1] = O[K]; C[K+1] = C[K];} n++; C[i+1] = "";
								O[i+1] = -1; C[i+2] = "*";
							}
						}
					}
				}
				i++;
			}
		}
		}
	}
}

/**
 * Empties the working arrays so slots beyond the copied tokens read as "".
 */
public void IniciCal() {for (int Iii=0;Iii<Operacions;Iii++) {O2[Iii] = 0; C2[Iii] = "";}}

/**
 * Removes slots i and i+1 after a binary result has been stored at i-1, shifting later tokens left
 * by two. i steps back one, so the caller's i++ lands on the operator that moved into slot i.
 */
public void Reordena() {
	for (int K=i;K<=n2;K++) {O2[K] = O2[K+2]; C2[K] = C2[K+2];}
	nf = nf - 2;
	n2 = n2 - 2;
	i = i - 1;
}

/**
 * After a function result is stored at Ii-1, clears that slot's label and removes the argument
 * slot Ii, shifting later tokens left by one.
 */
public void Reordena2() {
	C2[Ii-1] = "";
	for (int K=Ii;K<=n2;K++) {O2[K] = O2[K+1]; C2[K] = C2[K+1];}
	nf--;
	n2--;
}
	
/**
 * Math.pow returns NaN instead of throwing, as for (-8)^(1/3), so NaN becomes result 0 with error
 * 4.
 */
public double Potencia(double aT, double exp) {
	double resultat;
	ErrorCalcul = 0;
	try {
		resultat = Math.pow(aT, exp);
		if (String.valueOf(resultat).equals("NaN")) {
			ErrorCalcul = 4;
			resultat = 0;
		} 
	}
	catch (Exception e) {
		resultat = 0;
		ErrorCalcul = 4;
	}

	return resultat;
}

/**
 * Each math helper clears ErrorCalcul on entry, so a caller must test it right after the call,
 * before the next helper resets it.
 */
public double Sin(double rad) {
	double sin;
	ErrorCalcul = 0;
	try{sin = Math.sin(rad);}
	catch (Exception e) {
		sin = 0; 
		ErrorCalcul = 4;
	}
	return sin;
}

public double Cos(double rad) {
	double cos;
	ErrorCalcul = 0;
	try{cos = Math.cos(rad);}
	catch (Exception e) {
		cos = 0; 
		ErrorCalcul = 4;
	}
	return cos;
}

public double Tan(double rad) {
	double tan;
	ErrorCalcul = 0;
	try{tan = Math.tan(rad);}
	catch (Exception e) {
		tan = 0; 
		ErrorCalcul = 4;
	}
	return tan;
}

public double Arctan(double val) {
	double atan;
	ErrorCalcul = 0;
	try{atan = Math.atan(val);}
	catch (Exception e) {
		atan = 0; 
		ErrorCalcul = 2;
	}
	return atan;
}

public double ArrelQuadrada(double d) {
	double sqrt;
	ErrorCalcul = 0;
	try{sqrt = Math.sqrt(d);}
	catch (Exception e) {
		sqrt = 0; 
		ErrorCalcul = 4;
	}	
	// Math.sqrt returns NaN rather than throwing for a negative value, as for ASI(2).
	if (String.valueOf(sqrt).equals("NaN")) {
		ErrorCalcul = 4;
		sqrt = 0;
	}
	return sqrt;
}

public double Sqr(double d) {
	ErrorCalcul = 0;
	return d*d;
}

public double Ln(double d) {
	double log;
	ErrorCalcul = 0;
	try{log = Math.log(d);}
	catch (Exception e) {
		log = 0; 
		ErrorCalcul = 4;
	}	
	return log;
}

public double Exp(double d) {
	double exp;
	ErrorCalcul = 0;
	try{exp = Math.exp(d);}
	catch (Exception e) {
		exp = 0; 
		ErrorCalcul = 4;
	}	
	return exp;
}

/**
 * Evaluates the group whose "(" is at Ii and ")" at nf, then applies any function label before it.
 * Three left-to-right passes give precedence: ^, then * and / together, then + and -. Since ^ also
 * runs left to right, 2^3^2 gives (2^3)^2 = 64. An operand of magnitude 1E19 or more, or a divisor
 * of magnitude 1E-19 or less, gives error 4; a zero divisor gives error 1.
 */
public void Calculs() {
	i = Ii;
	while (i<nf-1) {
		i++; if (C2[i].equals("^")) {O2[i-1] = Potencia(O2[i-1], O2[i+1]); if (ErrorCalcul != 0) return; Reordena();}
	}
	i = Ii;
	while (i<nf-1) {
		i++;
		if (C2[i].equals("*")) {if ((Abs(O2[i-1])<1E19) && (Abs(O2[i+1])<1E19)) {O2[i-1] = O2[i-1]*O2[i+1]; Reordena();} 
								else {ErrorCalcul = 4;return;}
		}
		else{
			if (C2[i].equals("/")) {
				if (O2[i+1]!=0) {if ((Abs(O2[i-1])<1E19) && (Abs(O2[i+1])>1E-19)) {O2[i-1] = O2[i-1]/O2[i+1]; Reordena();} 
								else {ErrorCalcul = 4;return;}
				}
				else{ErrorCalcul = 1;return;}
			}
		}
	}
	i = Ii;
	while (i<nf-1) {
		i++;
		if (C2[i].equals("+")) {if ((Abs(O2[i-1])<1E19) && (Abs(O2[i+1])<1E19)) {O2[i-1] = O2[i-1]+O2[i+1]; Reordena();} 
		else {ErrorCalcul = 4;return;}
		}
		else{
			if (C2[i].equals("-")) {if ((Abs(O2[i-1])<1E19) && (Abs(O2[i+1])<1E19)) {O2[i-1] = O2[i-1]-O2[i+1]; Reordena();} 
			else {ErrorCalcul = 4;return;}
			}
		}
	}
	// The passes leave one value between the parentheses; it moves into the "(" slot and the value
	// and ")" slots are removed, so [(, 7, )] at Ii = 4 leaves 7 in slot 4.
	O2[Ii] = O2[Ii+1];
	C2[Ii] = ""; C2[Ii+2] = "";
	i = Ii + 1;
	Reordena();
	// A function label before the group is applied to the value at Ii and the result stored at
	// Ii-1. Labels ending in G work in degrees by scaling with 3.141593/180, so SIG(30) is the
	// sine of about 0.5236, roughly 0.5.
	if (C2[Ii-1].equals("SIN")) {O2[Ii-1] = Sin(O2[Ii]); Reordena2();}
	else{ if (C2[Ii-1].equals("SIG")) {O2[Ii-1] = Sin((O2[Ii]/180)*3.141593); Reordena2();}
	else{
		// Arcsine is atan(x / sqrt(1 - x*x)), with ±1 handled directly because the root there is
		// 0; ASI(0.5) gives atan(0.5 / 0.8660), about 0.5236. Beyond ±1 the root gives error 4.
		if (C2[Ii-1].equals("ASI")) {if (O2[Ii] == 1) O2[Ii-1] = 1.570796; 
									else { 
										if (O2[Ii] == -1) O2[Ii-1] = -1.570796; 
										else { O2[Ii-1] = ArrelQuadrada(1-Sqr(O2[Ii])); if (ErrorCalcul != 0) return; O2[Ii-1] = Arctan(O2[Ii]/O2[Ii-1]); if (ErrorCalcul != 0) return;
										}
									}
									Reordena2();
		}
		else{
			if (C2[Ii-1].equals("ASG")) {if (O2[Ii] == 1) O2[Ii-1] = 90; 
										else { 
											if (O2[Ii] == -1) O2[Ii-1] = -90; 
											else {O2[Ii-1] = ArrelQuadrada(1-Sqr(O2[Ii])); if (ErrorCalcul != 0) return; O2[Ii-1] = (Arctan(O2[Ii]/O2[Ii-1]))*180/3.141593; if (ErrorCalcul != 0) return;
											}
										}
										Reordena2();
			}
			else{
				if (C2[Ii-1].equals("COS")) {O2[Ii-1] = Cos(O2[Ii]); Reordena2();}
				else{
					if (C2[Ii-1].equals("COG")) {O2[Ii-1] = Cos((O2[Ii]/180)*3.141593); Reordena2();}
					else{
						// Arccosine is atan(sqrt(1 - x*x) / x), plus 3.141593 for negative x; x =
						// 0 maps to 1.570796. ACO(-1) gives atan(0 / -1) + 3.141593 = 3.141593.
						if (C2[Ii-1].equals("ACO")) {if (O2[Ii] == 0) O2[Ii-1] = 1.570796; 
													else { 
														if (O2[Ii] < 0) {O2[Ii-1] = ArrelQuadrada(1-Sqr(O2[Ii])); if (ErrorCalcul != 0) return; O2[Ii-1] = (Arctan(O2[Ii-1]/O2[Ii]))+3.141593;} 
														else {O2[Ii-1] = ArrelQuadrada(1-Sqr(O2[Ii])); if (ErrorCalcul != 0) return; O2[Ii-1] = Arctan(O2[Ii-1]/O2[Ii]); }
													}
													if (ErrorCalcul == 0) Reordena2();
						}
						else{
							if (C2[Ii-1].equals("ACG")) {if (O2[Ii] == 0) O2[Ii-1] = 90; 
														else { 
															if (O2[Ii] < 0) {O2[Ii-1] = ArrelQuadrada(1-Sqr(O2[Ii])); if (ErrorCalcul != 0) return; O2[Ii-1] = (Arctan(O2[Ii-1]/O2[Ii])*180/3.141593)+180;} 
															else {O2[Ii-1] = ArrelQuadrada(1-Sqr(O2[Ii])); if (ErrorCalcul != 0) return; O2[Ii-1] = (Arctan(O2[Ii-1]/O2[Ii])*180/3.141593); }
														}
														if (ErrorCalcul == 0) Reordena2();
							}
							else{
								if (C2[Ii-1].equals("TAN")) {O2[Ii-1] = Tan(O2[Ii]); if (ErrorCalcul == 0) Reordena2();}
								else{
									if (C2[Ii-1].equals("TAG")) {O2[Ii-1] = Tan((O2[Ii]/180)*3.141593); if (ErrorCalcul == 0) Reordena2();}
									else{
										if (C2[Ii-1].equals("ATA")) {O2[Ii-1] = Arctan(O2[Ii]); if (ErrorCalcul == 0) Reordena2();}
										else{
											if (C2[Ii-1].equals("ATG")) {O2[Ii-1] = Arctan(O2[Ii])*180/3.141593; if (ErrorCalcul == 0) Reordena2();}
											else{
												if (C2[Ii-1].equals("Abs")) {O2[Ii-1] = Abs(O2[Ii]); Reordena2();}
												else{
													// Both logarithms need a positive argument, else
													// error 3; LOG divides by Ln(10).
													if (C2[Ii-1].equals("LNE")) {if (O2[Ii] > 0) {O2[Ii-1] = Ln(O2[Ii]); Reordena2();} else{ErrorCalcul = 3; return;}}
													else{
														if (C2[Ii-1].equals("LOG")) {if (O2[Ii] > 0) {O2[Ii-1] = (Ln(O2[Ii])/Ln(10)); Reordena2();} else{ErrorCalcul = 3; return;}}
														else{
															// ALO raises 10 to the argument; EXP accepts only
															// arguments strictly between -88 and 88, else error
															// 4.
															if (C2[Ii-1].equals("ALO")) {O2[Ii-1] = Potencia(10, O2[Ii]); if (ErrorCalcul == 0) Reordena2();}
														 else{
															if (C2[Ii-1].equals("EXP")) {if ((O2[Ii] > -88) && (O2[Ii] < 88)) {O2[Ii-1] = Exp(O2[Ii]); if (ErrorCalcul == 0) Reordena2();} else {ErrorCalcul = 4; return;}}
														}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}	
	}}
}

/**
 * Finds the innermost pair: the last "(" seen before the first ")" in slots 1 to n2, so
 * "(2*(3+4))" gives Ii = 4 and nf = 8. Returns false once no pair is left, which ends
 * CalcularCoses.
 */
public boolean CercarParentesiInterior() {
	boolean CPI;
	Ii = 0;nf = 0; CPI = false;
	for (int i=1; i<=n2; i++) {
		if (C2[i].equals("(")) {Ii = i;}
		if (C2[i].equals(")")) {nf = i;break;}//Exit for
	}
	if ((Ii!=0) && (nf!=0)) CPI = true;
	return CPI;
}

/**
 * Collapses innermost groups until none remain; the outer parentheses added by Analitzar leave the
 * final value in O2[1]. A result above 1E19 in magnitude, infinity included, gives error 4.
 */
public void CalcularCoses() {
	// n2 starts at the parsed token count and shrinks as slots are removed.
	nf=0;Ii=0;j=0;j2=0;n2=n;nnp2=Nnp;Cnp=0;
	while (CercarParentesiInterior()) {
		Calculs(); if (ErrorCalcul != 0) return;
	}
	ycReal = O2[1];
	if (Abs(ycReal)>1E19) ErrorCalcul = 4;
}

/**
 * Copies the parsed list into the working arrays, putting each argument into the slot of its
 * variable letter, so one parse can be evaluated with new values without calling Analitzar again.
 */
public void CalcularXYZUV(double x, double y, double z, double u, double v) {
	IniciCal();
	ErrorCalcul = 0;	
	for (int j=1;j<=n;j++) {
		if ((C[j]).equals("X")) {C2[j] = ""; O2[j] = x;}
		else if ((C[j]).equals("Y")) {C2[j] = ""; O2[j] = y;}
			 else if ((C[j]).equals("Z")) {C2[j] = ""; O2[j] = z;}
			 		else if ((C[j]).equals("U")) {C2[j] = ""; O2[j] = u;}
					 	  else if ((C[j]).equals("V")) {C2[j] = ""; O2[j] = v;}
							else {C2[j] = C[j]; O2[j] = O[j];}
	}
	CalcularCoses();
}

/**
 * Same copy as CalcularXYZUV, with X taking xcReal and the other variables 0.
 */
public void Calcular() {
	IniciCal();
	ErrorCalcul = 0;	
	for (int j=1;j<=n;j++) {
		if ((C[j]).equals("X")) {C2[j] = ""; O2[j] = xcReal;}
		else if ((C[j]).equals("Y")) {C2[j] = ""; O2[j] = 0;}
			 else if ((C[j]).equals("Z")) {C2[j] = ""; O2[j] = 0;}
			 		else if ((C[j]).equals("U")) {C2[j] = ""; O2[j] = 0;}
					 	  else if ((C[j]).equals("V")) {C2[j] = ""; O2[j] = 0;}
							else {C2[j] = C[j]; O2[j] = O[j];}
	}
	CalcularCoses();
}

/**
 * Returns the text followed by " = " and either the result or an error label.
 */
public String CalcularExpressio(String StringExpressio) {
		
	String StringComodi2;
	StringComodi2 = StringExpressio;
	ErrorAnalisi = 0; LlocErrorAnalisi = 0;
	Analitzar(StringComodi2);
	if (ErrorAnalisi == 0) {ErrorCalcul = 0; Calcular(); if (ErrorCalcul == 0) {double yc = ycReal; String StringComodi1 = FloatToStr(yc); StringComodi2 = StringComodi2 + " = " + StringComodi1;} else {StringComodi2 = StringComodi2 + " = ERROR DE CÀLCUL";}}
	else {StringComodi2 = StringComodi2 + " = ERROR D'ANÀLISIS";}

	// Trims a trailing ".0": "2+3 = 5.0" becomes "2+3 = 5".
	if (StringComodi2.endsWith(".0")) StringComodi2 = Delete(StringComodi2, Length(StringComodi2)-1, 2);
	return StringComodi2;
} 

/**
 * Returns the value, or 0 with NumeroError 1 for a calculation error or 2 for an analysis error; 0
 * is also a valid result, so callers must check NumeroError.
 */
public double CalcularCurrency(String StringExpressio) {	
	String StringComodi;
	StringComodi = StringExpressio;
	ErrorAnalisi = 0; LlocErrorAnalisi = 0;
	Analitzar(StringComodi);
	if (ErrorAnalisi == 0) {
		ErrorCalcul = 0; 
		Calcular(); 
		if (ErrorCalcul == 0) {
			NumeroError=0;
			return ycReal;
		}
		else {
			NumeroError = 1;
		}
	}
	else {
		NumeroError = 2;
	}
	return 0;
}
	
}
