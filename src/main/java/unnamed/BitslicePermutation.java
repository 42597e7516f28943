/*
 * Updates dozens of integer word fields of a shared CipherState in place, using one fixed,
 * straight-line network of bitwise AND, OR, XOR and AND-NOT steps. Every operator is bitwise, so
 * each bit position of the words evolves on its own, and one call evaluates the same boolean
 * circuit in parallel across all bit lanes. The class stores only the state reference, and apply
 * has no branches or loops. The result depends entirely on the exact order of the assignments,
 * because many fields serve in turn as temporaries and as running XOR accumulators. Whatever the
 * temporary fields hold when apply starts also feeds into the result.
 */
package unnamed;

/**
 * Bitsliced boolean mixing step over the words of the shared cipher state.
 */
final class BitslicePermutation implements Permutation {

    /**
     * The only field. It is the object apply reads and rewrites, so every change apply makes is
     * visible through any other reference to the same CipherState; the instance keeps no copy of
     * the words.
     */
    private CipherState state;

    /**
     * Stores the reference as given, with no check. A null state is accepted here and only shows
     * up as a NullPointerException at the first field access inside apply.
     */
    private BitslicePermutation(CipherState state) {
        this.state = state;
    }

    /**
     * Package-visible way to build the permutation. It forwards the state to the private
     * constructor, which sets the single stored field.
     */
    BitslicePermutation(CipherState state, byte tag) {
        this(state);
    }

    /**
     * Evaluates the whole circuit once per call, reading and writing fields of state. A second
     * call starts from the words the first one left behind, so the sequence of calls determines
     * the outcome. Every step is a plain assignment to a field, and many fields are overwritten
     * several times. Moving any statement across another that reads or writes the same field
     * changes the result.
     */
    @Override
    public final void apply(byte[] in, byte[] out) {
        // wordce and wordbq are read here before this call assigns them further down, so whatever
        // they held on entry flows into wordbS. Example for one lane: wordce=1, wordbq=1, wordz=0
        // gives wordce=0, so wordbS keeps its bit in that lane.
        state.wordce ^= state.wordbq;           // xor
        state.wordce ^= state.wordz;            // xor
        state.wordbS ^= state.wordce;           // xor

        // wordbr combines wordz with the old wordbU before the next statement group overwrites
        // wordbU. This pair must therefore stay ahead of that assignment, or wordbr would pick up
        // the new value.
        state.wordbr &= state.wordz;            // and
        state.wordbr ^= state.wordbU;           // xor

        // wordbU is redefined as wordb XOR wordad and serves as an input for the next several
        // steps. Its earlier value survives only inside wordbr.
        state.wordbU = state.wordb ^ state.wordad;

        state.wordce = state.wordbU ^ state.wordN;   // xor
        // Together with the XOR below, this gives (wordN | wordbU) ^ wordbU, which equals wordN &
        // ~wordbU. Lanes where wordbU is 1 cancel to 0; lanes where it is 0 keep wordN. Example:
        // N=1100, bU=1010 gives OR=1110, and XOR with 1010 gives 0100, which is 1100 & ~1010.
        state.wordbq = state.wordN | state.wordbU;   // or
        state.wordbq ^= state.wordbU;           // xor
        state.wordav ^= state.wordbq;           // xor
        // The OR is rebuilt because the previous result was already consumed, first into wordbq's
        // XOR and then into wordav. This second copy is masked by ~wordal and XORed with wordbZ
        // instead.
        state.wordbq = state.wordN | state.wordbU;   // or
        state.wordbq &= ~state.wordal;          // and
        state.wordbq = state.wordbZ ^ state.wordbq;  // xor
        state.wordbP ^= state.wordbq;           // xor
        // From here through the XOR with wordav, wordbq is one chained expression: (wordV |
        // (wordbI ^ (wordal | (wordad ^ (wordb & ~wordN))))) ^ wordav. It uses the wordav that was
        // updated just above, not its entry value.
        state.wordbq = state.wordb & ~state.wordN;   // and
        state.wordbq = state.wordad ^ state.wordbq;  // xor
        state.wordbq = state.wordal | state.wordbq;  // or
        state.wordbq = state.wordbI ^ state.wordbq;  // xor
        state.wordbq = state.wordV | state.wordbq;          // or
        state.wordbq ^= state.wordav;           // xor
        // wordav is reused as a temporary for a new chain. Its previous value was already folded
        // into wordbq by the statement just above, so this overwrite must come after that XOR.
        state.wordav = state.wordb ^ state.wordr;    // xor
        state.wordav &= state.wordz;            // and
        state.wordav = state.wordbR ^ state.wordav;  // xor
        state.wordav = state.wordal & ~state.wordav; // and
        state.wordav ^= state.wordbr;           // xor
        // The freshly built wordav is folded into wordaV, and then wordaV into wordA. A lane of
        // wordA therefore flips wherever the combined value is 1, and the updated wordA is read
        // straight away by the next AND-NOT and OR.
        state.wordaV ^= state.wordav;           // xor
        state.wordA ^= state.wordaV;            // xor
        // wordaV and wordav are both overwritten right after wordA absorbs them, now holding wordA
        // & ~wordQ and wordQ | wordA. From here on, the accumulated values live on only through
        // wordA.
        state.wordaV = state.wordA & ~state.wordQ;   // and
        state.wordav = state.wordQ | state.wordA;    // or
        // wordbR = wordad & wordb is a shared subterm, feeding wordbI, wordbF, wordaN and the
        // later wordbR steps. Its old content was last used in the wordav chain above, so this
        // assignment must follow that use.
        state.wordbR = state.wordad & state.wordb;   // and
        state.wordbI = state.wordbR & state.wordal;  // and
        state.wordbI = state.wordbL ^ state.wordbI;  // xor
        state.wordbI &= ~state.wordV;              // and
        // wordbF is XORed with its own prior value. Like the entry values of the other
        // temporaries, that value comes from whatever the fields held before this step ran.
        state.wordbF = state.wordbR ^ state.wordbF;  // xor
        state.wordas ^= state.wordbF;           // xor
        state.wordas = state.wordV | state.wordas;          // or
        state.wordbF = state.wordbR & ~state.wordN;  // and
        state.wordbF = state.wordbU ^ state.wordbF;  // xor
        state.wordbF = state.wordal | state.wordbF;  // or
        state.wordbF = state.wordce ^ state.wordbF;  // xor
        state.wordaH ^= state.wordbF;           // xor
        // The OR with wordF forces lanes where wordF is 1 to 1 before the XOR with wordau. In
        // those lanes wordaH ends as the inverse of wordau; elsewhere it is wordaH XOR wordau.
        state.wordaH = state.wordaH | state.wordF;          // or
        state.wordaH = state.wordau ^ state.wordaH;  // xor
        state.wordag ^= state.wordaH;           // xor
        // wordaH and wordau are rewritten right after use. They now hold wordQ and wordA
        // restricted to the lanes where the just-updated wordag is 0, so wordag must be updated
        // first.
        state.wordaH = state.wordQ & ~state.wordag;  // and
        state.wordau = state.wordA & ~state.wordag;  // and

        state.wordbF = state.wordN | state.wordbR;   // or
        state.wordbF = state.wordaN ^ state.wordbF;  // xor
        // Combined with the next XOR, this gives wordbR ^ (wordbR & ~wordN), which is wordbR &
        // wordN. Example: bR=1110, N=1010 gives bR&~N=0100, and XOR with 1110 leaves 1010.
        state.wordaN = state.wordbR & ~state.wordN;  // and
        state.wordaN = state.wordbR ^ state.wordaN;  // xor
        state.wordbU = state.wordaN & ~state.wordal; // and
        state.wordbU = state.wordaL ^ state.wordbU;  // xor
        state.wordbI = state.wordbU ^ state.wordbI;  // xor
        state.wordbI = state.wordbI | state.wordF;          // or
        state.wordbI = state.wordbq ^ state.wordbI;  // xor
        // wordai receives an XOR update and immediately becomes the control word for the block
        // below. That block pairs it with wordg, wordM and wordo to derive many masked variants,
        // all of which read the updated value.
        state.wordai ^= state.wordbI;           // xor
        state.wordbI = state.wordg & state.wordai;           // and
        state.wordbq = state.wordg & ~state.wordai;          // and
        state.wordbq &= state.wordo;              // and
        state.wordbq = state.wordai ^ state.wordbq;  // xor
        state.wordbh ^= state.wordai;           // xor
        // wordaL and wordbU end up with the same value, wordg & wordai & ~wordM. After that they
        // diverge: wordbU is refined further and folded into wordcf, while wordaL is kept until it
        // is combined with wordE.
        state.wordbU = state.wordai & ~state.wordM;          // and
        state.wordaL = state.wordg & state.wordbU;           // and
        state.wordbU = state.wordg & state.wordbU;           // and
        state.wordbU = state.wordai ^ state.wordbU;          // xor
        state.wordcf ^= state.wordbU;           // xor
        state.wordbU &= ~state.wordo;             // and
        state.wordbU = state.wordai ^ state.wordbU;          // xor
        // wordbL ^ (wordg & wordbL) equals wordbL & ~wordg. With wordbL = wordM & ~wordai, wordbZ
        // becomes wordM & ~wordai & ~wordg before the mask by ~wordo. Example: M=1111, ai=0011,
        // g=0101 gives bL=1100 and bZ=1000.
        state.wordbL = state.wordM & ~state.wordai;          // and
        state.wordbZ = state.wordg & state.wordbL;           // and
        state.wordbZ = state.wordbL ^ state.wordbZ;  // xor
        state.wordbZ &= ~state.wordo;             // and
        state.wordbL = state.wordg & state.wordbL;           // and
        state.wordbL = state.wordo & ~state.wordbL;          // and
        state.wordbL = state.wordbh ^ state.wordbL;  // xor
        // wordbh is reused. It first means wordM | wordai, then a few steps later wordM & wordai.
        // Any read inserted between those points sees a different meaning, and the XOR into wordbL
        // just above must keep reading its earlier value.
        state.wordbh = state.wordM | state.wordai;   // or
        state.wordbc = state.wordg & ~state.wordbh;  // and
        state.wordbI = state.wordbh ^ state.wordbI;  // xor
        state.wordbI = state.wordo & ~state.wordbI;          // and
        state.wordbC = state.wordbh & ~state.wordai; // and
        state.wordbC = state.wordg & ~state.wordbC;          // and
        state.wordbC = state.wordbh ^ state.wordbC;  // xor
        state.wordbh = state.wordM & state.wordai;           // and
        state.wordaT = state.wordbh ^ state.wordg;   // xor
        state.wordaT = state.wordo | state.wordaT;          // or
        state.wordbe = state.wordai & ~state.wordbh; // and
        state.wordbg = state.wordg & ~state.wordbe;  // and
        state.wordao = state.wordbg & state.wordo;           // and
        state.wordbg = state.wordo | state.wordbg;          // or
        state.wordbg ^= state.wordcd;           // xor
        state.wordbe = state.wordg & ~state.wordbe;  // and
        state.wordbe = state.wordbh ^ state.wordbe;  // xor
        state.wordaT = state.wordbe ^ state.wordaT;  // xor
        // wordaO is XORed with its own previous value and masked by wordo. wordcd is read here
        // before being replaced by wordM ^ wordai, so these steps must keep their order.
        state.wordaO = state.wordbh ^ state.wordaO;  // xor
        state.wordaO &= state.wordo;              // and
        state.wordaO = state.wordcd ^ state.wordaO;  // xor
        state.wordcd = state.wordM ^ state.wordai;   // xor
        state.wordbG = state.wordg & ~state.wordcd;  // and
        state.wordbG = state.wordbh ^ state.wordbG;  // xor
        state.wordbI ^= state.wordbG;           // xor
        state.wordcd ^= state.wordg;            // xor
        state.wordao = state.wordcd ^ state.wordao;  // xor
        // wordcb is built from wordaN, wordV, wordbf, wordF and wordbP and then folded into wordk.
        // The same word serves as a temporary, so its entry value also reaches wordk.
        state.wordcb ^= state.wordaN;           // xor
        state.wordcb = state.wordV | state.wordcb;          // or
        state.wordcb = state.wordbf ^ state.wordcb;  // xor
        state.wordcb &= ~state.wordF;              // and
        state.wordcb ^= state.wordbP;           // xor
        state.wordk ^= state.wordcb;            // xor
        // With the current wordbR = wordad & wordb, this equals wordad & ~wordb. The OR with wordN
        // and the XOR with wordbY then build the new wordbR, and wordbY is overwritten only after
        // that read.
        state.wordbR = state.wordad & ~state.wordbR; // and
        state.wordbR = state.wordN | state.wordbR;   // or
        state.wordbR = state.wordbY ^ state.wordbR;  // xor
        state.wordbY = state.wordal & ~state.wordbR; // and
        state.wordbY = state.wordce ^ state.wordbY;  // xor
        state.wordam ^= state.wordbY;           // xor
        state.wordbR &= ~state.wordal;             // and
        state.wordbR = state.wordbF ^ state.wordbR;  // xor
        state.wordas ^= state.wordbR;           // xor
        state.wordas &= ~state.wordF;             // and
        state.wordas ^= state.wordam;           // xor
        state.wordi ^= state.wordas;            // xor
        // Several words are seeded from the just-updated wordi with wordi & wordG or wordi &
        // ~wordG, so that later steps can change each copy on its own. wordbR and wordbF both
        // start as wordam & ~wordy.
        state.wordas = state.wordi & ~state.wordG;   // and
        state.wordam = state.wordi & state.wordG;            // and
        state.wordbR = state.wordam & ~state.wordy;  // and
        state.wordbF = state.wordam & ~state.wordy;  // and
        state.wordbY = state.wordi & state.wordG;            // and
        // Together with the next XOR, this gives (wordi & ~wordG) ^ wordG, which is wordi | wordG,
        // because the two operands never share a set bit. Example: i=1100, G=1010 gives 0100 ^
        // 1010 = 1110.
        state.wordce = state.wordi & ~state.wordG;           // and
        state.wordce = state.wordG ^ state.wordce;           // xor
        state.wordcb = state.wordi & state.wordG;            // and
        state.wordbP = state.wordi & ~state.wordG;           // and
        state.wordbf = state.wordj & ~state.wordb;           // and

        state.wordbw ^= state.wordbf;           // xor
        state.wordbw &= ~state.wordal;             // and

        state.wordbw ^= state.wordbr;           // xor
        state.wordbV ^= state.wordbw;           // xor
        // wordE absorbs wordbV and becomes the selector for the next long block. That block ORs it
        // into wordaL, wordbC and wordbZ and builds many combinations of worda, wordac and wordE.
        state.wordE ^= state.wordbV;            // xor
        state.wordaL = state.wordE | state.wordaL;          // or
        state.wordaL ^= state.wordbq;           // xor
        state.wordbC = state.wordE | state.wordbC;          // or
        state.wordbC ^= state.wordbe;           // xor
        state.wordbZ = state.wordE | state.wordbZ;          // or
        state.wordbZ ^= state.wordaT;           // xor
        state.wordbN ^= state.wordE;            // xor
        // Combined with the next line, wordbe = (worda | wordE) & ~wordE, which is worda & ~wordE.
        // Example: a=1100, E=1010 gives a|E=1110, and masking with ~E=0101 gives 0100.
        state.wordaT = state.worda | state.wordE;           // or
        state.wordbe = state.wordaT & ~state.wordE;  // and
        state.wordbq = state.wordac & ~state.wordbe; // and
        state.wordbq ^= state.worda;            // xor
        // (wordac & ~wordaT) ^ wordaT equals wordac | wordaT, because the two operands are
        // disjoint. wordbw keeps the unmasked wordac & ~wordaT for its own later XOR.
        state.wordbV = state.wordac & ~state.wordaT; // and
        state.wordbV ^= state.wordaT;           // xor
        state.wordbw = state.wordac & ~state.wordaT; // and
        // wordac & worda & wordE is stored into wordaN, wordcd and wordbG, and wordac & worda &
        // ~wordE into wordbp, wordaJ, wordaS, wordch and wordaD. Each copy is then adjusted
        // separately, so the repeated ANDs are needed to keep independent starting values.
        state.wordbr = state.worda & state.wordE;            // and
        state.wordaN = state.wordac & state.wordbr;  // and
        state.wordaN ^= state.worda;            // xor
        state.wordcd = state.wordac & state.wordbr;  // and
        state.wordbG = state.wordac & state.wordbr;  // and
        state.wordbG ^= state.wordE;            // xor
        state.wordaD = state.worda & ~state.wordE;   // and
        state.wordbw ^= state.wordaD;           // xor
        state.wordbp = state.wordac & state.wordaD;  // and
        state.wordaz = state.wordaD ^ state.wordac;  // xor
        state.wordaJ = state.wordac & state.wordaD;  // and
        state.wordaJ ^= state.wordE;            // xor
        state.wordaS = state.wordac & state.wordaD;  // and
        state.wordch = state.wordac & state.wordaD;  // and
        state.wordch ^= state.wordbr;           // xor
        state.wordaD = state.wordac & state.wordaD;  // and
        state.wordbh = state.wordbh & ~state.wordE;  // and
        state.wordbh = state.wordbc ^ state.wordbh;  // xor
        state.wordbc = state.wordac & state.wordE;           // and
        state.wordbc = state.wordbr ^ state.wordbc;  // xor
        state.wordci = state.wordE & ~state.worda;           // and
        state.wordbp = state.wordci ^ state.wordbp;  // xor
        state.wordci = state.wordac & state.wordci;  // and
        state.wordbI = state.wordE | state.wordbI;          // or
        state.wordbI ^= state.wordbL;           // xor
        state.wordbL = state.wordac & state.wordE;           // and
        state.wordbL = state.worda ^ state.wordbL;   // xor
        state.wordcf &= ~state.wordE;          // and
        state.wordcf = state.wordaO ^ state.wordcf;  // xor
        state.wordbg = state.wordbg & ~state.wordE;  // and
        state.wordbg = state.wordao ^ state.wordbg;  // xor
        // wordao is redefined as worda ^ wordE. wordaO, wordci and wordaS read it in that form
        // before it is masked by wordac and XORed with worda to become its final value here.
        state.wordao = state.worda ^ state.wordE;    // xor
        state.wordaO = state.wordac & ~state.wordao; // and
        state.wordci = state.wordao ^ state.wordci;  // xor
        state.wordaS = state.wordao ^ state.wordaS;  // xor
        state.wordao = state.wordac & ~state.wordao; // and
        state.wordao = state.worda ^ state.wordao;   // xor
        state.wordbU = state.wordbU & ~state.wordE;  // and
        state.wordbU = state.wordaF ^ state.wordbU;  // xor
        // wordap absorbs wordbf, then wordbs and wordaR pass the value on. The chain is masked by
        // wordH, XORed with wordn and folded into wordO, and the updated wordO drives the four
        // words derived right after.
        state.wordap = state.wordbf ^ state.wordap;  // xor
        state.wordbs ^= state.wordap;           // xor
        state.wordaR ^= state.wordbs;           // xor
        state.wordaR = state.wordH & ~state.wordaR;  // and
        state.wordaR = state.wordn ^ state.wordaR;   // xor
        state.wordO ^= state.wordaR;            // xor
        // wordaR and wordn both become wordy & ~wordO, and wordbs and wordap both become wordO |
        // wordy. These twins are later updated with different words, which is why each gets its
        // own copy.
        state.wordaR = state.wordy & ~state.wordO;   // and
        state.wordn = state.wordy & ~state.wordO;    // and
        state.wordbs = state.wordO | state.wordy;    // or
        state.wordap = state.wordO | state.wordy;    // or
        // Together with the next XOR, this gives (wordr | wordb) ^ wordb, which is wordr & ~wordb.
        // Example: r=1010, b=1100 gives 1110 ^ 1100 = 0010.
        state.wordbf = state.wordr | state.wordb;    // or
        state.wordbf = state.wordb ^ state.wordbf;   // xor
        state.wordbf &= state.wordz;            // and
        state.wordbf = state.wordca ^ state.wordbf;  // xor
        state.wordaM ^= state.wordbf;           // xor
        state.wordaM = state.wordH & ~state.wordaM;         // and
        state.wordaM = state.wordbS ^ state.wordaM;  // xor
        state.wordm ^= state.wordaM;            // xor
        state.wordba = state.wordba & ~state.wordc;   // and
        state.wordba = state.wordbJ ^ state.wordba;  // xor

        state.wordaC ^= state.wordba;           // xor
        state.wordaC = state.wordae | state.wordaC;      // or
        state.wordaC = state.wordbu ^ state.wordaC;  // xor
        state.wordL ^= state.wordaC;            // xor

        // In this block, most words are first ANDed with wordL or ~wordL, then XORed with a
        // partner word, and some are then ORed with or masked by wordaj or wordbA. wordL must
        // already hold its updated value, so its XOR with wordaC has to come first.
        state.wordaq = state.wordL & state.wordaq;           // and
        state.wordaq ^= state.words;            // xor
        state.wordaq |= state.wordaj;              // or

        state.words = state.wordL & state.wordax;            // and
        state.words ^= state.wordan;            // xor
        state.words |= state.wordbA;               // or

        state.wordbK = state.wordL & state.wordbK;           // and
        state.wordbK ^= state.wordaQ;           // xor
        state.wordaA = state.wordL & ~state.wordaA;  // and
        state.wordaA ^= state.wordby;           // xor
        state.wordaw = state.wordL & state.wordaw;           // and
        state.wordaw ^= state.worday;           // xor
        state.wordaw |= state.wordaj;              // or
        state.worday = state.wordL & ~state.wordbo;  // and
        state.worday ^= state.wordaB;           // xor
        state.words ^= state.worday;            // xor
        state.wordax = state.wordL & state.wordax;           // and
        state.wordax ^= state.wordbO;           // xor
        state.wordax |= state.wordbA;              // or
        state.wordbv = state.wordL & state.wordbv;           // and
        state.wordbv ^= state.wordat;           // xor
        state.wordbv &= ~state.wordaj;             // and
        state.wordaG = state.wordL & ~state.wordaG;  // and
        state.wordaG ^= state.wordar;           // xor
        state.wordaq ^= state.wordaG;           // xor
        // wordq absorbs wordaq and is then combined with wordG, wordi and wordy to seed a group of
        // temporaries. The AND with worda or ~worda gates which lanes reach wordaG, wordbY, wordan
        // and wordaB.
        state.wordq ^= state.wordaq;            // xor
        state.wordaq = state.wordG & state.wordq;            // and
        state.wordcb ^= state.wordaq;           // xor
        state.wordcb |= state.wordy;             // or
        state.wordaG = state.wordG & ~state.wordaq;  // and
        state.wordaG = state.wordi & ~state.wordaG;  // and
        state.wordaG ^= state.wordaq;           // xor
        state.wordar = state.wordi & state.wordaq;           // and
        state.wordat = state.wordi & state.wordq;            // and
        state.wordbO = state.wordat & ~state.wordy;  // and
        state.wordbO ^= state.wordce;           // xor
        state.wordat |= state.wordy;             // or
        state.worday = state.wordG & ~state.wordq;  // and
        state.worday ^= state.wordi;            // xor
        state.wordbF ^= state.worday;           // xor
        state.wordbF &= ~state.worda;             // and
        state.wordaB = state.wordq & ~state.wordG;           // and
        state.wordby = state.wordi & state.wordaB;           // and
        state.wordby ^= state.wordaq;           // xor
        state.wordby = state.wordy | state.wordby;          // or
        state.wordby ^= state.wordaG;           // xor
        state.wordbY ^= state.wordaB;           // xor
        state.wordaG = state.wordbY & ~state.wordy;  // and
        state.wordaG ^= state.wordas;           // xor
        state.wordaG &= ~state.worda;             // and
        state.wordaG ^= state.wordbO;           // xor
        state.wordbY = state.wordy & ~state.wordbY;  // and
        state.wordbY ^= state.wordas;           // xor
        state.wordbY |= state.worda;              // or
        state.wordbO = state.wordaB & ~state.worda;  // and
        state.wordaB |= state.wordy;             // or
        // wordaq is reset to wordq | wordG. The next lines derive wordaQ as (wordq | wordG) ^
        // wordi, and then as (wordq | wordG) & ~wordG, which equals wordq & ~wordG.
        state.wordaq = state.wordq | state.wordG;            // or
        state.wordaQ = state.wordaq ^ state.wordi;   // xor
        state.wordcb ^= state.wordaQ;           // xor
        state.wordaQ = state.wordaq & ~state.wordG;  // and
        state.wordbP ^= state.wordaQ;           // xor
        state.wordan = state.wordbP | state.wordy;           // or
        state.wordan ^= state.wordam;           // xor
        state.wordan &= ~state.worda;             // and
        state.wordbP = state.wordbP | state.wordy;           // or
        state.wordbP ^= state.worday;           // xor
        state.wordbY ^= state.wordbP;           // xor
        // Combined with the next XOR, (wordi & ~wordaq) ^ wordaq equals wordi | wordaq, because
        // the operands are disjoint. The result is then masked by ~wordy's complement via wordy &
        // ~wordbP and XORed with wordce.
        state.wordbP = state.wordi & ~state.wordaq;  // and
        state.wordbP ^= state.wordaq;           // xor
        state.wordbP = state.wordy & ~state.wordbP;  // and
        state.wordbP ^= state.wordce;           // xor
        state.wordbO ^= state.wordbP;           // xor
        state.wordbP = state.wordq ^ state.wordG;            // xor
        state.wordce = state.wordi & state.wordbP;           // and
        state.wordce ^= state.wordaQ;           // xor
        state.wordaB ^= state.wordce;           // xor
        state.wordaB &= ~state.worda;             // and
        state.wordaB ^= state.wordby;           // xor
        state.wordat ^= state.wordbP;           // xor
        state.wordbF ^= state.wordat;           // xor
        state.wordbR ^= state.wordbP;           // xor
        state.wordbR = state.worda | state.wordbR;           // or
        state.wordbR ^= state.wordcb;           // xor
        state.wordar ^= state.wordbP;           // xor
        state.wordar = state.wordy & state.wordar;           // and
        state.wordar ^= state.wordas;           // xor
        state.wordan ^= state.wordar;           // xor
        // This block finishes the wordL-masked words wordbl, wordbo and wordbd. wordbd is folded
        // into wordw, which then selects, with AND or AND-NOT, the updates to wordD, wordH, wordZ
        // and wordad.
        state.wordbl = state.wordL & state.wordbl;           // and
        state.wordbl ^= state.wordbB;           // xor
        state.wordax ^= state.wordbl;           // xor
        state.wordbo = state.wordL & ~state.wordbo;  // and
        state.wordbo ^= state.wordbD;           // xor
        state.wordbo |= state.wordbA;             // or
        state.wordbd = state.wordL & ~state.wordbd;  // and
        state.wordbd ^= state.wordbk;           // xor
        state.wordbd &= ~state.wordaj;             // and
        state.wordbd ^= state.wordaA;           // xor
        state.wordw ^= state.wordbd;            // xor
        // Each update here follows the same three steps: mask a previously built word by wordw,
        // XOR a second word, then XOR the result into an output word. For example, wordbh & ~old
        // is taken under wordw, XORed with wordbg, and folded into wordD.
        state.wordbh = state.wordw & ~state.wordbh;  // and
        state.wordbh ^= state.wordbg;           // xor
        state.wordD ^= state.wordbh;            // xor
        state.wordaL = state.wordaL & state.wordw;           // and
        state.wordaL ^= state.wordbU;           // xor
        state.wordH ^= state.wordaL;            // xor
        state.wordbC = state.wordw & ~state.wordbC;  // and
        state.wordbC ^= state.wordbI;           // xor
        state.wordZ ^= state.wordbC;            // xor
        state.wordcf = state.wordw & ~state.wordcf;  // and
        state.wordcf ^= state.wordbZ;           // xor
        state.wordad ^= state.wordcf;           // xor
        state.wordbn = state.wordL & ~state.wordbn;  // and
        state.wordbn ^= state.wordbM;           // xor
        state.wordbo ^= state.wordbn;           // xor
        // wordah selects between wordbo and wordax to form wordak. The updated wordak then acts as
        // a mask for about twenty following assignments, so it must be finished before any of
        // them.
        state.wordbn = state.wordah & state.wordbo;          // and
        state.wordbn = state.wordax ^ state.wordbn;  // xor
        state.wordak ^= state.wordbn;           // xor
        state.wordbn = state.wordch & ~state.wordak; // and
        state.wordbn = state.wordao ^ state.wordbn;  // xor
        state.wordbn = state.wordM & ~state.wordbn;  // and
        state.wordao = state.wordbq & ~state.wordak; // and
        state.wordao = state.wordbG ^ state.wordao;  // xor
        state.wordaT = state.wordaT & ~state.wordak; // and
        state.wordaT = state.wordaN ^ state.wordaT;  // xor
        state.wordaT = state.wordM & ~state.wordaT;  // and
        state.wordaJ = state.wordaJ & ~state.wordak; // and
        state.wordaJ = state.wordbq ^ state.wordaJ;  // xor
        state.wordaN = state.wordak & ~state.wordbp; // and
        state.wordaN = state.wordbr ^ state.wordaN;  // xor
        state.wordbV = state.wordbV & ~state.wordak; // and
        state.wordbV = state.wordE ^ state.wordbV;   // xor
        state.wordaT ^= state.wordbV;           // xor
        state.wordaT |= state.wordU;              // or
        state.wordbV = state.wordbq & ~state.wordak; // and
        state.wordbV = state.wordch ^ state.wordbV;  // xor
        state.wordbV &= state.wordM;             // and
        state.wordbL |= state.wordak;             // or
        state.wordbL = state.wordaz ^ state.wordbL;  // xor
        state.wordbV ^= state.wordbL;           // xor
        state.wordaT ^= state.wordbV;           // xor
        state.wordl ^= state.wordaT;            // xor
        state.wordan = state.wordan & ~state.wordak; // and
        state.wordan = state.wordbY ^ state.wordan;  // xor
        state.wordF ^= state.wordan;            // xor
        // With the new wordF and wordad: wordaT = (wordF | wordad) & ~wordad equals wordF &
        // ~wordad, the same value as wordaz. wordbL = wordad & ~(wordad & wordF) equals wordad &
        // ~wordF, the same value as wordbM.
        state.wordan = state.wordF | state.wordad;           // or
        state.wordaT = state.wordan & ~state.wordad; // and
        state.wordbV = state.wordad & state.wordF;           // and
        state.wordbL = state.wordad & ~state.wordbV; // and
        state.wordaz = state.wordF & ~state.wordad;  // and
        state.wordbG = state.wordF ^ state.wordad;   // xor
        state.wordbM = state.wordad & ~state.wordF;  // and
        state.wordaS = state.wordaS & ~state.wordak; // and
        state.wordaS = state.wordbe ^ state.wordaS;  // xor
        state.wordbe = state.wordak | state.wordci;  // or
        state.wordbe = state.wordbw ^ state.wordbe;  // xor
        state.wordbe = state.wordM & ~state.wordbe;  // and
        state.wordbe = state.wordaJ ^ state.wordbe;  // xor
        state.wordaG = state.wordak | state.wordaG;  // or
        state.wordaG = state.wordbF ^ state.wordaG;  // xor
        state.wordaG ^= state.wordbA;           // xor
        state.wordbF = state.wordak & ~state.worda;  // and
        state.wordbF = state.wordch ^ state.wordbF;  // xor
        state.wordbF &= state.wordM;             // and
        state.wordbF = state.wordaN ^ state.wordbF;  // xor
        state.wordbF |= state.wordU;              // or
        state.wordbF = state.wordbe ^ state.wordbF;  // xor
        // wordj absorbs the long chain built in wordbF. That chain is ORed with wordU before the
        // final XOR with wordbe, so lanes where wordU is 1 take the inverse of wordbe.
        state.wordj ^= state.wordbF;            // xor
        state.wordcd = state.wordcd & ~state.wordak; // and
        state.wordcd = state.wordaD ^ state.wordcd;  // xor
        state.wordcd = state.wordM & ~state.wordcd;  // and
        state.wordcd = state.wordao ^ state.wordcd;  // xor
        state.wordbc = state.wordak | state.wordbc;  // or
        state.wordbc = state.wordbp ^ state.wordbc;  // xor
        state.wordbn ^= state.wordbc;           // xor
        state.wordaB = state.wordak & ~state.wordaB; // and
        state.wordaB = state.wordbY ^ state.wordaB;  // xor
        state.wordB ^= state.wordaB;            // xor
        state.wordaB = state.worda & ~state.wordak;  // and
        state.wordaB = state.wordbN ^ state.wordaB;  // xor
        state.wordaB = state.wordM & ~state.wordaB;  // and
        state.wordbO = state.wordbO & ~state.wordak; // and
        state.wordbO = state.wordbR ^ state.wordbO;  // xor
        state.wordP ^= state.wordbO;            // xor
        // wordbO, wordbR, wordbY, wordbp and wordao all receive wordH & wordP, and wordbN and
        // wordbc receive wordH & ~wordP. This gives separate starting copies for later steps.
        state.wordbO = state.wordH & state.wordP;            // and
        state.wordbR = state.wordH & state.wordP;            // and

        state.wordbN = state.wordH & ~state.wordP;  // and
        state.wordbY = state.wordH & state.wordP;            // and
        state.wordbc = state.wordH & ~state.wordP;  // and
        // (wordH & ~wordP) ^ wordP equals wordH | wordP, because the operands are disjoint.
        // Example: H=1100, P=1010 gives 0100 ^ 1010 = 1110.
        state.wordbc ^= state.wordP;            // xor
        state.wordbp = state.wordH & state.wordP;            // and
        state.wordao = state.wordH & state.wordP;            // and
        state.wordbq = state.wordak | state.wordbq;  // or
        state.wordbq = state.wordaO ^ state.wordbq;  // xor
        state.wordaB = state.wordbq ^ state.wordaB;  // xor
        state.wordaB &= ~state.wordU;          // and
        state.wordaB = state.wordcd ^ state.wordaB;  // xor
        // wordaj takes its XOR update here, and wordaB is immediately rebuilt from the new wordaj
        // and wordF. Later uses of wordaB therefore see wordaj ^ wordF, masked by ~wordx once
        // wordx is updated.
        state.wordaj ^= state.wordaB;           // xor
        state.wordaB = state.wordaj ^ state.wordF;
        state.wordbr = state.wordak | state.wordbr;  // or
        state.wordbr = state.wordci ^ state.wordbr;  // xor
        state.wordbr = state.wordM & ~state.wordbr;  // and
        state.wordbr = state.wordaS ^ state.wordbr;  // xor
        state.wordbr |= state.wordU;              // or
        state.wordbr = state.wordbn ^ state.wordbr;  // xor
        state.wordbr ^= state.wordah;           // xor
        state.wordbo = state.wordbo | state.wordah;          // or
        state.wordbo = state.wordax ^ state.wordbo;  // xor
        // wordaa absorbs wordbo. The next three lines give wordaa ^ (wordK & ~(wordC | wordaa)),
        // which equals wordaa | (wordK & ~wordC). Example: aa=1000, K=0110, C=0100 gives 1010.
        state.wordaa ^= state.wordbo;           // xor
        state.wordbo = state.wordC | state.wordaa;           // or
        state.wordbo = state.wordK & ~state.wordbo;  // and
        state.wordbo = state.wordaa ^ state.wordbo;  // xor
        state.wordax = state.wordaa & ~state.wordC;  // and
        state.wordbn = state.wordaa & ~state.wordax; // and
        state.wordaS = state.wordS | state.wordbn;   // or
        state.wordci = state.wordK & state.wordax;           // and
        state.wordci = state.wordax ^ state.wordci;  // xor
        state.wordbW ^= state.wordax;           // xor
        state.wordbW = state.wordbW & ~state.wordS;          // and
        state.wordbW = state.wordbt ^ state.wordbW;  // xor
        state.wordbW &= state.wordg;              // and
        state.wordcd = state.wordK & state.wordax;           // and
        state.wordbz = state.wordax ^ state.wordbz;  // xor
        state.wordbW = state.wordbz ^ state.wordbW;  // xor
        state.wordbW &= ~state.wordai;             // and
        state.wordbz = state.wordK & ~state.wordaa;  // and
        state.wordaY = state.wordaa ^ state.wordaY;  // xor
        state.wordaY = state.wordaY & ~state.wordS;          // and
        state.wordaY = state.wordaa ^ state.wordaY;  // xor
        state.wordaY = state.wordg & state.wordaY;           // and
        state.wordaY = state.wordbo ^ state.wordaY;  // xor
        state.wordaY |= state.wordai;              // or
        state.wordbo = state.wordaa & ~state.wordS;  // and
        state.wordbo = state.wordci ^ state.wordbo;  // xor
        state.wordbo = state.wordg & state.wordbo;           // and
        state.wordbo = state.wordbi ^ state.wordbo;  // xor
        state.wordbo |= state.wordai;              // or
        state.wordbi = state.wordC & ~state.wordaa;  // and
        state.wordbq = state.wordK & ~state.wordbi;  // and
        state.wordbq = state.wordaa ^ state.wordbq;  // xor
        state.wordbq = state.wordS | state.wordbq;          // or
        state.wordbq = state.wordcd ^ state.wordbq;  // xor
        state.wordbq = state.wordg & state.wordbq;           // and
        state.wordcd = state.wordK & ~state.wordbi;  // and
        state.wordcd &= ~state.wordS;          // and
        state.wordaO = state.wordbi & ~state.wordS;  // and
        state.wordbi = state.wordK & state.wordbi;           // and
        state.wordbi = state.wordC ^ state.wordbi;   // xor
        state.wordbi &= state.wordS;             // and
        state.wordbi = state.wordg & ~state.wordbi;          // and
        state.wordaD = state.wordC & state.wordaa;           // and
        state.wordbF = state.wordK & state.wordaD;           // and
        state.wordbF = state.wordaa ^ state.wordbF;  // xor
        state.wordbF &= ~state.wordS;          // and
        state.wordbF = state.wordci ^ state.wordbF;  // xor
        state.wordbF = state.wordg & ~state.wordbF;          // and
        state.wordaD = state.wordaD ^ state.wordK;   // xor
        state.wordaD &= state.wordS;             // and
        state.wordaD = state.wordbt ^ state.wordaD;  // xor
        state.wordaD = state.wordg & state.wordaD;           // and
        state.wordbt = state.wordC ^ state.wordaa;   // xor
        state.wordci = state.wordK & ~state.wordbt;  // and
        state.wordci = state.wordbn ^ state.wordci;  // xor
        state.wordaS = state.wordci ^ state.wordaS;  // xor
        state.wordaD = state.wordaS ^ state.wordaD;  // xor
        state.wordaS = state.wordbt ^ state.wordK;   // xor
        state.wordci = state.wordaS ^ state.wordS;   // xor
        state.wordbi = state.wordci ^ state.wordbi;  // xor
        state.wordaY = state.wordbi ^ state.wordaY;  // xor
        // wordd, wordf, wordx and wordr receive XOR updates from the chains built in this block
        // over wordaa, wordC, wordK, wordS, wordg and wordai. Each chain's last temporary must be
        // complete before its fold.
        state.wordd ^= state.wordaY;            // xor
        state.wordbc = state.wordbc & ~state.wordd;  // and
        state.wordaY = state.wordd & state.wordH;            // and
        state.wordbz = state.wordbt ^ state.wordbz;  // xor
        state.wordcd = state.wordbz ^ state.wordcd;  // xor
        state.wordbF = state.wordcd ^ state.wordbF;  // xor
        state.wordbo = state.wordbF ^ state.wordbo;  // xor
        state.wordf ^= state.wordbo;            // xor
        // These are combinations of the new wordf and wordZ. wordcd = (wordf | wordZ) & ~wordZ
        // equals wordf & ~wordZ, the same value as wordbz, and wordci = wordZ & ~(wordZ & wordf)
        // equals wordZ & ~wordf.
        state.wordbo = state.wordf ^ state.wordZ;    // xor
        state.wordbF = state.wordf | state.wordZ;            // or
        state.wordcd = state.wordbF & ~state.wordZ;  // and
        state.wordbz = state.wordf & ~state.wordZ;   // and
        state.wordbi = state.wordZ & state.wordf;            // and
        state.wordci = state.wordZ & ~state.wordbi;          // and
        state.wordbn = state.wordK & state.wordbt;           // and
        state.wordbn = state.wordax ^ state.wordbn;  // xor
        state.wordaO = state.wordbn ^ state.wordaO;  // xor
        state.wordbn = state.wordg & state.wordaO;           // and
        state.wordbn = state.wordaO ^ state.wordbn;  // xor
        state.wordbn |= state.wordai;              // or
        state.wordbn = state.wordaD ^ state.wordbn;  // xor
        state.wordx ^= state.wordbn;            // xor
        state.wordaB = state.wordaB & ~state.wordx;  // and
        state.wordbn = state.wordK & ~state.wordbt;  // and
        state.wordbn = state.wordbt ^ state.wordbn;  // xor
        state.wordbn |= state.wordS;              // or
        state.wordbn = state.wordaS ^ state.wordbn;  // xor
        state.wordbq ^= state.wordbn;           // xor
        state.wordbW ^= state.wordbq;           // xor
        state.wordr ^= state.wordbW;            // xor
        state.wordbx = state.wordL & ~state.wordbx;  // and
        state.wordbx = state.wordaE ^ state.wordbx;  // xor
        state.wordbv = state.wordbx ^ state.wordbv;  // xor
        // worde absorbs wordbv and is then combined with wordA, wordQ, wordag, wordm and wordbX
        // across the following block. Several words here, such as wordbX and wordaX, are read
        // before being redefined from worde.
        state.worde = state.wordbv ^ state.worde;    // xor
        state.wordbT = state.worde | state.wordbT;          // or
        state.wordbT = state.wordbX ^ state.wordbT;  // xor
        state.wordbT = state.wordm & ~state.wordbT;  // and
        state.wordbX = state.wordA & state.worde;            // and
        state.wordbv = state.worde & ~state.wordbX;  // and
        state.wordbx = state.wordQ | state.wordbv;           // or
        state.wordbx = state.wordbX ^ state.wordbx;  // xor
        state.wordaE = state.wordag | state.wordbx;  // or
        state.wordbW = state.wordag | state.wordbv;  // or
        state.wordav ^= state.wordbv;           // xor
        state.wordbv ^= state.wordQ;            // xor
        state.wordbq = state.wordQ | state.wordbX;           // or
        state.wordbq = state.worde ^ state.wordbq;   // xor
        state.wordaV ^= state.wordbX;           // xor
        state.wordaV = state.wordag | state.wordaV;          // or
        state.wordaV ^= state.wordbq;           // xor
        // Combined with the next XOR, (wordQ | wordbX) ^ wordbX equals wordQ & ~wordbX, which is
        // then ORed with wordag. The earlier copy, XORed with worde instead, was already folded
        // into wordaV.
        state.wordbq = state.wordQ | state.wordbX;           // or
        state.wordbq = state.wordbX ^ state.wordbq;  // xor
        state.wordbq = state.wordag | state.wordbq;          // or
        state.wordbn = state.wordQ | state.wordbX;           // or
        state.wordaS = state.wordaX & state.worde;           // and
        state.wordaS = state.wordcc ^ state.wordaS;  // xor
        state.wordaS = state.wordm & ~state.wordaS;  // and
        state.wordbt = state.worde & ~state.wordQ;           // and
        state.wordaD = state.wordag | state.wordbt;          // or
        state.wordaD = state.wordbv ^ state.wordaD;  // xor
        state.wordaX = state.wordaX & ~state.worde;  // and
        state.wordaX = state.wordbH ^ state.wordaX;  // xor
        state.wordbT = state.wordaX ^ state.wordbT;  // xor
        state.wordcc = state.worde | state.wordcc;           // or
        state.wordcc = state.wordbm ^ state.wordcc;  // xor
        state.wordbm = state.wordA & ~state.worde;           // and
        state.wordaZ = state.worde | state.wordaZ;           // or
        state.wordaZ = state.wordbQ ^ state.wordaZ;  // xor
        state.wordaS = state.wordaZ ^ state.wordaS;  // xor
        state.wordbE = state.wordbE & state.worde;           // and
        state.wordbE = state.wordbH ^ state.wordbE;  // xor
        state.wordbH = state.wordA ^ state.worde;    // xor
        state.wordbn = state.wordbH ^ state.wordbn;  // xor
        state.wordbn = state.wordbn & ~state.wordag; // and
        state.wordaZ = state.wordbH & ~state.wordQ;  // and
        state.wordaX = state.wordQ | state.wordbH;           // or
        state.wordaX = state.wordbm ^ state.wordaX;  // xor
        state.wordau = state.wordaX ^ state.wordau;  // xor
        state.wordaX = state.wordbH & ~state.wordQ;  // and
        state.wordaX = state.wordA ^ state.wordaX;   // xor
        state.wordaU = state.wordaU & ~state.worde;  // and
        state.wordaU = state.wordbQ ^ state.wordaU;  // xor
        state.wordaU = state.wordm & state.wordaU;           // and
        state.wordaU = state.wordcc ^ state.wordaU;  // xor
        state.wordcc = state.wordag & ~state.wordaU; // and
        state.wordcc = state.wordbT ^ state.wordcc;  // xor
        state.wordal ^= state.wordcc;           // xor
        state.wordaU = state.wordaU & ~state.wordag; // and
        state.wordaU = state.wordbT ^ state.wordaU;  // xor
        state.wordab ^= state.wordaU;           // xor
        // wordaU, wordbT and wordcc all become wordab | wordD. wordcc ^= wordD then turns into
        // wordab & ~wordD. Example: ab=1100, D=1010 gives 1110 ^ 1010 = 0100.
        state.wordaU = state.wordab | state.wordD;           // or
        state.wordbT = state.wordab | state.wordD;           // or
        state.wordcc = state.wordab | state.wordD;           // or
        state.wordcc ^= state.wordD;            // xor
        state.wordbQ = state.wordD ^ state.wordab;   // xor
        state.wordaW = state.wordaW & ~state.worde;  // and
        state.wordaW = state.wordcg ^ state.wordaW;  // xor
        state.wordaW = state.wordm & state.wordaW;           // and
        state.wordaW = state.wordbE ^ state.wordaW;  // xor
        state.wordbE = state.wordag | state.wordaW;  // or
        state.wordbE = state.wordaS ^ state.wordbE;  // xor
        // wordJ absorbs wordbE, and the new wordJ and wordd give wordbE = wordd & ~wordJ. wordcg
        // becomes wordd & ~(wordd & ~wordJ), which equals wordd & wordJ.
        state.wordJ ^= state.wordbE;            // xor
        state.wordbE = state.wordd & ~state.wordJ;   // and
        state.wordcg = state.wordd & ~state.wordbE;  // and
        state.wordbm = state.wordJ & state.wordd;    // and
        state.wordbv = state.wordJ & ~state.wordd;   // and
        state.wordaO = state.wordd | state.wordbv;   // or
        state.wordax = state.wordbv & state.wordl;   // and
        state.wordbe = state.wordbv & state.wordl;   // and
        state.wordaN = state.wordJ ^ state.wordd;    // xor
        state.wordch = state.wordJ | state.wordd;    // or
        state.wordaJ = state.wordl & ~state.wordch;  // and
        state.wordbw = state.wordl & ~state.wordch;  // and
        state.wordcf = state.wordch & state.wordl;           // and
        state.wordaW = state.wordaW & state.wordag;          // and
        state.wordaW = state.wordaS ^ state.wordaW;  // xor
        state.wordX ^= state.wordaW;            // xor
        state.wordaW = state.worde & ~state.wordQ;   // and
        state.wordaW = state.wordbH ^ state.wordaW;  // xor
        state.wordbq = state.wordaW ^ state.wordbq;  // xor
        state.wordaW = state.worde & ~state.wordA;   // and
        state.wordaS = state.wordaW & ~state.wordQ;  // and
        state.wordaS = state.wordbX ^ state.wordaS;  // xor
        state.wordbZ = state.wordaW & ~state.wordQ;  // and
        // (wordaW & ~wordQ) ^ wordaW equals wordaW & wordQ. With wordaW = worde & ~wordA, wordbZ
        // becomes worde & ~wordA & wordQ before it is folded into wordbn.
        state.wordbZ = state.wordaW ^ state.wordbZ;  // xor
        state.wordbn = state.wordbZ ^ state.wordbn;  // xor
        state.wordaW = state.wordaW & ~state.wordQ;  // and
        state.wordaW = state.wordbH ^ state.wordaW;  // xor
        state.wordaE = state.wordaW ^ state.wordaE;  // xor
        state.wordaW = state.worde & ~state.wordQ;   // and
        state.wordaW = state.wordbX ^ state.wordaW;  // xor
        state.wordaW = state.wordaW & ~state.wordag; // and
        state.wordbX = state.worde | state.wordA;    // or
        state.wordaW = state.wordbX ^ state.wordaW;  // xor
        // wordbX ^ (wordbX & ~wordQ) equals wordbX & wordQ. That value is ANDed with wordag and
        // XORed with wordbt to give the new wordbH.
        state.wordbH = state.wordbX & ~state.wordQ;  // and
        state.wordbH = state.wordbX ^ state.wordbH;  // xor
        state.wordbH = state.wordag & state.wordbH;          // and
        state.wordbH = state.wordbt ^ state.wordbH;  // xor
        state.wordbt = state.wordQ | state.wordbX;           // or
        state.wordbt = state.wordbX ^ state.wordbt;  // xor
        state.wordbZ = state.wordag | state.wordbt;  // or
        state.wordbZ = state.wordbx ^ state.wordbZ;  // xor
        state.wordbW ^= state.wordbt;           // xor
        state.wordbx = state.wordbt & state.wordag;          // and
        state.wordbC = state.wordbX & ~state.worde;  // and
        state.wordaH = state.wordbC ^ state.wordaH;  // xor
        state.wordbx = state.wordbC ^ state.wordbx;  // xor
        state.wordbC = state.wordag | state.wordbC;          // or
        state.wordbC = state.wordbt ^ state.wordbC;  // xor
        state.wordaZ = state.wordbX ^ state.wordaZ;  // xor
        state.wordaZ = state.wordag | state.wordaZ;          // or
        state.wordaZ = state.wordav ^ state.wordaZ;  // xor
        state.wordaP = state.wordL & ~state.wordaP;  // and
        state.wordaP = state.wordaK ^ state.wordaP;  // xor
        state.wordaw = state.wordaP ^ state.wordaw;  // xor
        // wordc absorbs wordaw and becomes the key input for the next block. That block combines
        // it with wordO, wordy, wordG and wordk to seed words such as wordbs, wordbX, wordbI and
        // wordaR.
        state.wordc ^= state.wordaw;            // xor
        state.wordaw = state.wordA & ~state.wordc;   // and
        // (wordA & ~wordc) ^ wordc equals wordA | wordc, because the operands are disjoint.
        state.wordaw ^= state.wordc;            // xor
        state.wordaP = state.wordc & ~state.wordO;   // and
        state.wordaK = state.wordc ^ state.wordO;    // xor
        state.wordav = state.wordc & ~state.wordy;   // and
        state.wordbX = state.wordav & ~state.wordO;  // and

        state.wordbs ^= state.wordav;           // xor
        state.wordbs = state.wordG & ~state.wordbs;         // and
        state.wordav = state.wordc & ~state.wordk;   // and
        state.wordbt = state.wordO | state.wordc;    // or
        state.wordbI = state.wordy & state.wordc;           // and
        state.wordaL = state.wordbI & ~state.wordO;  // and
        state.wordbX ^= state.wordbI;           // xor
        state.wordbX = state.wordG | state.wordbX;          // or
        state.wordbt ^= state.wordbI;           // xor
        state.wordbt ^= state.wordG;            // xor
        state.wordbU = state.wordc & ~state.wordbI;          // and
        state.wordbh = state.wordO | state.wordbU;           // or
        state.wordbg = state.wordbh & ~state.wordG;          // and
        state.wordbh = state.wordbh | state.wordG;           // or
        state.wordaP ^= state.wordbU;           // xor
        state.wordbd = state.wordbI & ~state.wordG;          // and
        state.wordaA = state.wordc & ~state.wordG;           // and
        state.wordbk = state.wordy & ~state.wordc;           // and
        state.wordbl = state.wordbk & ~state.wordO;          // and
        state.wordbB = state.wordbk & ~state.wordO;          // and
        state.wordbB ^= state.wordc;            // xor
        state.wordbB = state.wordG & state.wordbB;           // and
        state.wordbB ^= state.wordbU;           // xor
        state.wordaR ^= state.wordbk;           // xor
        state.wordaR = state.wordaR & ~state.wordG;          // and
        state.wordbk = state.wordy | state.wordc;            // or
        state.wordbl ^= state.wordbk;           // xor
        state.wordaA ^= state.wordbl;           // xor
        state.wordbl = state.wordO | state.wordbk;           // or
        state.wordbl ^= state.wordbI;           // xor
        state.wordbl |= state.wordG;              // or
        state.wordbl ^= state.wordbk;           // xor
        state.wordbk |= state.wordO;            // or
        state.wordbs ^= state.wordbk;           // xor
        state.wordbd ^= state.wordbk;           // xor
        state.wordbk = state.wordbk | state.wordG;           // or
        state.wordbI = state.wordc & ~state.wordO;           // and
        state.wordar = state.wordbI & ~state.wordG;          // and
        state.wordar ^= state.wordaK;           // xor
        state.wordaK = state.wordy ^ state.wordc;            // xor
        state.wordas = state.wordO | state.wordaK;           // or
        state.wordas |= state.wordG;              // or
        state.wordbP = state.wordO | state.wordaK;           // or
        state.wordbP ^= state.wordc;            // xor
        state.wordas ^= state.wordbP;           // xor
        state.wordn ^= state.wordaK;            // xor
        state.wordbk ^= state.wordn;            // xor
        state.wordn = state.wordaK & ~state.wordO;           // and
        state.wordn = state.wordG & state.wordn;             // and
        state.wordn ^= state.wordbI;            // xor
        state.wordap ^= state.wordaK;           // xor
        state.wordaR ^= state.wordap;           // xor
        state.wordaL ^= state.wordaK;           // xor
        state.wordbX ^= state.wordaL;           // xor
        state.wordaK ^= state.wordO;            // xor
        state.wordbg ^= state.wordaK;           // xor
        state.wordbj = state.wordbj & ~state.wordL;  // and
        state.wordbj = state.wordbD ^ state.wordbj;  // xor
        state.wordbA = state.wordbj & ~state.wordbA; // and
        state.wordbA = state.wordbK ^ state.wordbA;  // xor
        state.wordbK = state.wordah & state.wordbA;           // and
        state.wordbK = state.words ^ state.wordbK;           // xor
        // wordI takes its update here from wordbK = words ^ (wordah & wordbA). The new wordI then
        // masks or ORs into wordaZ, wordbC, wordbW and wordaX in the steps that follow.
        state.wordI ^= state.wordbK;            // xor
        state.wordaZ |= state.wordI;              // or
        state.wordaZ = state.wordaH ^ state.wordaZ;  // xor
        state.wordbC = state.wordbC & ~state.wordI;  // and
        state.wordbC = state.wordbx ^ state.wordbC;  // xor
        state.wordbC = state.wordY & ~state.wordbC;          // and
        state.wordbx = state.wordA & state.wordI;            // and
        state.wordaH = state.wordbx & ~state.wordk;  // and

        // wordbK = wordI | wordc, so wordbD = wordbK & ~wordc equals wordI & ~wordc. Three words
        // then get wordA & ~wordbD as separate copies before wordbD is XORed with wordc and masked
        // by ~wordk.
        state.wordbK = state.wordI | state.wordc;    // or
        state.wordbj = state.wordbK | state.wordk;           // or
        state.wordbD = state.wordbK & ~state.wordc;          // and
        state.wordaK = state.wordA & ~state.wordbD;  // and
        state.wordaL = state.wordA & ~state.wordbD;  // and
        state.wordbD = state.wordA & ~state.wordbD;  // and
        state.wordbD = state.wordc ^ state.wordbD;   // xor
        state.wordbD = state.wordbD & ~state.wordk;  // and
        state.wordap = state.wordA & ~state.wordbK;  // and
        state.wordap = state.wordk | state.wordap;          // or
        state.wordbI = state.wordc & state.wordI;            // and
        state.wordaL ^= state.wordbI;           // xor
        state.wordbP = state.wordaL & ~state.wordk;  // and
        state.wordcb = state.wordc & ~state.wordbI;          // and
        state.wordat = state.wordA & state.wordbI;           // and
        // wordbI ^ (wordA & wordbI) equals wordbI & ~wordA. Example: bI=1100, A=1010 gives 1100 ^
        // 1000 = 0100.
        state.wordat = state.wordbI ^ state.wordat;  // xor
        state.wordbj = state.wordat ^ state.wordbj;  // xor
        state.wordbW = state.wordbW & ~state.wordI;  // and
        state.wordbW = state.wordaD ^ state.wordbW;  // xor
        state.wordbW = state.wordY & ~state.wordbW;  // and
        state.wordbW = state.wordaZ ^ state.wordbW;  // xor
        state.wordV ^= state.wordbW;            // xor
        state.wordbW = state.wordV & state.wordan;           // and
        state.wordaX = state.wordaX & ~state.wordI;  // and
        state.wordaX = state.wordbH ^ state.wordaX;  // xor
        state.wordaX = state.wordY & ~state.wordaX;  // and
        state.wordbH = state.wordI & ~state.wordc;   // and
        state.wordaZ = state.wordA & state.wordbH;           // and
        state.wordaZ = state.wordbI ^ state.wordaZ;  // xor
        state.wordaH = state.wordaZ ^ state.wordaH;  // xor
        state.wordaH = state.wordaI & state.wordaH;          // and
        state.wordaH = state.wordbj ^ state.wordaH;  // xor
        state.wordaH &= ~state.wordbb;             // and
        state.wordaZ = state.wordaI & state.wordaZ;          // and
        state.wordbj = state.wordA & state.wordbH;           // and
        state.wordbj = state.wordbK ^ state.wordbj;  // xor
        state.wordbj |= state.wordk;              // or
        state.wordbj = state.wordaw ^ state.wordbj;  // xor
        state.wordbj = state.wordaI & ~state.wordbj; // and
        state.wordaS = state.wordI | state.wordaS;          // or
        state.wordaS = state.wordbq ^ state.wordaS;  // xor
        state.wordaX = state.wordaS ^ state.wordaX;  // xor
        state.wordv ^= state.wordaX;            // xor
        // wordaX becomes wordf ^ wordv, and wordaS and wordaX are both set to wordD & ~(wordf ^
        // wordv). These copies are the last reads of the new wordv in this call.
        state.wordaX = state.wordf ^ state.wordv;    // xor
        state.wordaS = state.wordD & ~state.wordaX;  // and
        state.wordaX = state.wordD & ~state.wordaX;  // and
        state.wordbq = state.wordv & ~state.wordf;   // and
        // wordf ^ (wordv & ~wordf) equals wordf | wordv.
        state.wordbq = state.wordf ^ state.wordbq;   // xor
        state.wordaw = state.wordA & ~state.wordI;   // and
        state.wordaw = state.wordbI ^ state.wordaw;  // xor
        state.wordbP ^= state.wordaw;           // xor
        state.wordbP = state.wordaI & ~state.wordbP; // and
        state.wordaw = state.wordA & ~state.wordI;   // and
        state.wordaw = state.wordc ^ state.wordaw;   // xor
        state.wordaw &= ~state.wordk;              // and
        state.wordaw = state.wordaL ^ state.wordaw;  // xor
        state.wordaw = state.wordaI & state.wordaw;          // and
        state.wordaL = state.wordc & ~state.wordI;   // and
        state.wordbI = state.wordA & state.wordaL;           // and
        state.wordbI = state.wordI ^ state.wordbI;   // xor
        state.wordbI |= state.wordk;              // or
        state.wordbK = state.wordaL ^ state.wordA;   // xor
        state.wordaD = state.wordk & state.wordbK;           // and
        state.wordaD = state.wordbx ^ state.wordaD;  // xor
        state.wordaD = state.wordaI & state.wordaD;          // and
        state.wordbx = state.wordbK & ~state.wordk;          // and
        state.wordav = state.wordbK ^ state.wordav;  // xor
        state.wordaw = state.wordav ^ state.wordaw;  // xor
        state.wordaw = state.wordaw & ~state.wordbb;          // and
        state.wordaL = state.wordA & state.wordaL;           // and
        state.wordbI = state.wordaL ^ state.wordbI;  // xor
        state.wordbI = state.wordaI & state.wordbI;          // and
        state.wordaL = state.wordI ^ state.wordc;            // xor
        state.wordav = state.wordA & ~state.wordaL;  // and
        state.wordav = state.wordbH ^ state.wordav;  // xor
        state.wordav = state.wordk & state.wordav;           // and
        state.wordav = state.wordat ^ state.wordav;  // xor
        state.wordav = state.wordaI & ~state.wordav; // and
        state.wordbx = state.wordaL ^ state.wordbx;  // xor
        state.wordaD = state.wordbx ^ state.wordaD;  // xor
        state.wordaD |= state.wordbb;             // or
        state.wordbx = state.wordaL ^ state.wordk;   // xor
        state.wordbP = state.wordbx ^ state.wordbP;  // xor
        state.wordaw = state.wordbP ^ state.wordaw;  // xor
        // wordN absorbs wordaw and then joins wordF, wordV, wordaj, wordal and wordx as the
        // operands of this block. Several twins appear here: wordbx and wordbP get the same AND
        // with wordV, and worday and wordaq get the same AND with wordF.
        state.wordN ^= state.wordaw;            // xor
        state.wordaw = state.wordN | state.wordF;            // or
        state.wordaw &= ~state.wordV;              // and
        state.wordbP = state.wordF & ~state.wordN; // and
        state.wordbW = state.wordbP ^ state.wordbW;  // xor
        state.wordbW = state.wordal & ~state.wordbW; // and
        state.wordbP = state.wordN | state.wordF;           // or
        state.wordbP = state.wordan ^ state.wordbP;  // xor
        state.wordbx = state.wordbP & state.wordV;           // and
        state.wordbP &= state.wordV;             // and
        state.wordat = state.wordN | state.wordF;             // or
        state.wordat = state.wordbV ^ state.wordat;  // xor
        state.wordbH = state.wordV & ~state.wordat;  // and
        state.wordbG = state.wordN | state.wordbG;           // or
        state.wordbG = state.wordF ^ state.wordbG;   // xor
        state.wordby = state.wordaj & ~state.wordN;          // and
        // wordaj ^ (wordaj & ~wordN) equals wordaj & wordN. Example: aj=1100, N=1010 gives 1100 ^
        // 0100 = 1000.
        state.wordby = state.wordaj ^ state.wordby;  // xor
        state.wordce = state.wordby & ~state.wordF;  // and
        state.wordaQ = state.wordby & ~state.wordx;  // and
        state.wordaq = state.wordan & ~state.wordN;  // and
        state.wordaq = state.wordaT ^ state.wordaq;  // xor
        state.wordbP = state.wordaq ^ state.wordbP;  // xor
        state.wordbP = state.wordal & ~state.wordbP; // and
        // (wordN | wordaj) ^ wordaj equals wordN & ~wordaj, and both worday and wordaq then keep
        // that value ANDed with wordF.
        state.wordaq = state.wordN | state.wordaj;           // or
        state.wordaq = state.wordaj ^ state.wordaq;  // xor
        state.worday = state.wordaq & state.wordF;           // and
        state.wordaq = state.wordaq & state.wordF;           // and
        state.wordam = state.wordN | state.wordbL;           // or
        state.wordaC = state.wordV | state.wordam;           // or
        state.wordaC = state.wordat ^ state.wordaC;  // xor
        state.wordbW = state.wordaC ^ state.wordbW;  // xor
        state.wordbx = state.wordam ^ state.wordbx;  // xor
        state.wordbx = state.wordal & ~state.wordbx; // and
        state.wordbL = state.wordN | state.wordbL;           // or
        state.wordbL = state.wordan ^ state.wordbL;  // xor
        state.wordbH = state.wordbL ^ state.wordbH;  // xor
        state.wordam = state.wordF & ~state.wordN;   // and
        state.wordam = state.wordbM ^ state.wordam;  // xor
        state.wordam &= ~state.wordV;              // and
        state.wordam = state.wordbL ^ state.wordam;  // xor
        state.wordam = state.wordal & state.wordam;          // and
        state.wordaC = state.wordaz & ~state.wordN;  // and
        state.wordaC = state.wordad ^ state.wordaC;  // xor
        state.wordaw = state.wordaC ^ state.wordaw;  // xor
        state.wordbP = state.wordaw ^ state.wordbP;  // xor
        state.wordaw = state.wordaz & ~state.wordN;  // and
        state.wordat = state.wordN | state.wordaj;           // or
        state.wordat = state.wordF & ~state.wordat;  // and
        state.wordat = state.wordx | state.wordat;           // or
        state.wordbu = state.wordN | state.wordan;           // or
        state.wordae = state.wordN | state.wordaT;           // or
        state.wordae = state.wordbV ^ state.wordae;  // xor
        state.wordae = state.wordV & ~state.wordae;  // and
        state.wordae = state.wordbu ^ state.wordae;  // xor
        state.wordam = state.wordae ^ state.wordam;  // xor
        state.wordan = state.wordan ^ state.wordN;   // xor
        state.wordan = state.wordan & state.wordV;           // and
        // (wordN | wordaT) ^ wordaT equals wordN & ~wordaT. This new wordae feeds wordan and
        // wordbu next, and wordaT itself is rebuilt afterwards.
        state.wordae = state.wordN | state.wordaT;           // or
        state.wordae = state.wordaT ^ state.wordae;  // xor
        state.wordan = state.wordae ^ state.wordan;  // xor
        state.wordan = state.wordal & state.wordan;          // and
        state.wordbu = state.wordae & ~state.wordV;  // and
        state.wordbu = state.wordbL ^ state.wordbu;  // xor
        state.wordbx = state.wordbu ^ state.wordbx;  // xor
        state.wordaz = state.wordaz & ~state.wordN;  // and
        state.wordaz = state.wordbV ^ state.wordaz;  // xor
        state.wordbV = state.wordV & ~state.wordaz;  // and
        state.wordbV = state.wordbG ^ state.wordbV;  // xor
        state.wordbG = state.wordN | state.wordad;           // or
        state.wordbG = state.wordV & ~state.wordbG;  // and
        state.wordbG = state.wordaC ^ state.wordbG;  // xor
        state.wordan = state.wordbG ^ state.wordan;  // xor
        state.wordbG = state.wordN | state.wordaj;           // or
        state.wordaC = state.wordV & ~state.wordN;   // and
        state.wordaC = state.wordaw ^ state.wordaC;  // xor
        state.wordaC = state.wordal & ~state.wordaC; // and
        state.wordaC = state.wordbV ^ state.wordaC;  // xor
        state.wordbV = state.wordaj ^ state.wordN;   // xor
        state.wordce = state.wordbV ^ state.wordce;  // xor
        state.wordce = state.wordx | state.wordce;           // or
        state.wordaT = state.wordaT ^ state.wordN;   // xor
        state.wordaT = state.wordaT & state.wordV;           // and
        state.wordaT = state.wordae ^ state.wordaT;  // xor
        state.wordaT = state.wordal & ~state.wordaT; // and
        state.wordaT = state.wordbH ^ state.wordaT;  // xor
        state.wordbH = state.wordbM ^ state.wordN;   // xor
        state.wordbH = state.wordV & ~state.wordbH;  // and
        state.wordbH = state.wordaz ^ state.wordbH;  // xor
        state.wordbH = state.wordal & state.wordbH;          // and
        state.wordbM = state.wordbM & ~state.wordN;  // and
        state.wordbM = state.wordF ^ state.wordbM;   // xor
        state.wordbM = state.wordV & ~state.wordbM;  // and
        state.wordbH = state.wordbM ^ state.wordbH;  // xor
        state.wordbM = state.wordaj & ~state.wordN;  // and
        state.wordbM = state.wordF | state.wordbM;           // or
        state.wordbM = state.wordbV ^ state.wordbM;  // xor
        state.wordbM = state.wordx | state.wordbM;           // or
        state.wordaK = state.wordaL ^ state.wordaK;  // xor
        state.wordap = state.wordaK ^ state.wordap;  // xor
        state.wordbj = state.wordap ^ state.wordbj;  // xor
        state.wordap = state.wordk & state.wordaL;           // and
        state.wordap = state.wordbK ^ state.wordap;  // xor
        state.wordbI = state.wordap ^ state.wordbI;  // xor
        state.wordaD = state.wordbI ^ state.wordaD;  // xor
        // wordR absorbs wordaD and then masks most steps in this block. wordbF and wordaD are read
        // in it and overwritten repeatedly, and the final chains are gated by wordJ and wordB.
        state.wordR ^= state.wordaD;            // xor
        state.wordaD = state.wordbF & ~state.wordR;  // and
        state.wordbI = state.wordbF & ~state.wordR;  // and
        state.wordbI = state.wordcd ^ state.wordbI;  // xor
        state.wordap = state.wordbr & state.wordbI;          // and
        state.wordbK = state.wordbi & ~state.wordR;  // and
        state.wordbK = state.wordbr & state.wordbK;          // and
        state.wordaK = state.wordbz & ~state.wordR;  // and
        state.wordaK = state.wordci ^ state.wordaK;  // xor
        state.wordaK = state.wordJ & ~state.wordaK;  // and
        // (wordR | wordf) ^ wordZ is ANDed with wordbr to give wordaz, and the two following pairs
        // give wordZ ^ (wordf & ~wordR) in wordae.
        state.wordaz = state.wordR | state.wordf;    // or
        state.wordaz = state.wordZ ^ state.wordaz;   // xor
        state.wordaz = state.wordbr & state.wordaz;          // and
        state.wordae = state.wordf & ~state.wordR;   // and
        state.wordae = state.wordZ ^ state.wordae;   // xor
        state.wordaw = state.wordf & ~state.wordR;   // and
        state.wordaw = state.wordbF ^ state.wordaw;  // xor
        state.wordaw = state.wordbr & state.wordaw;          // and
        state.wordbu = state.wordf & ~state.wordR;   // and
        state.wordbu = state.wordcd ^ state.wordbu;  // xor
        state.wordaw = state.wordbu ^ state.wordaw;  // xor
        state.wordaw = state.wordJ & ~state.wordaw;  // and
        state.wordbu = state.wordR | state.wordbi;   // or
        state.wordbL = state.wordbr & ~state.wordbu; // and
        state.wordba = state.wordbz ^ state.wordR;   // xor
        state.wordbK = state.wordba ^ state.wordbK;  // xor
        state.wordba = state.wordbF & ~state.wordR;  // and
        state.wordba = state.wordf ^ state.wordba;   // xor
        state.wordba = state.wordba | state.wordbr;          // or
        state.wordba = state.wordae ^ state.wordba;  // xor
        state.wordbJ = state.wordbo ^ state.wordR;   // xor
        state.wordbJ = state.wordbr & state.wordbJ;          // and
        state.wordbJ = state.wordaD ^ state.wordbJ;  // xor
        state.wordbJ = state.wordJ & ~state.wordbJ;  // and
        state.wordbJ = state.wordba ^ state.wordbJ;  // xor
        state.wordba = state.wordR | state.wordbo;   // or
        state.wordba = state.wordbr & state.wordba;          // and
        state.wordba = state.wordbI ^ state.wordba;  // xor
        state.wordaK = state.wordba ^ state.wordaK;  // xor
        state.wordba = state.wordf & ~state.wordR;   // and
        state.wordba = state.wordbo ^ state.wordba;  // xor
        state.wordba = state.wordbr & ~state.wordba; // and
        state.wordbz = state.wordbz & ~state.wordR;  // and
        state.wordbz = state.wordbF ^ state.wordbz;  // xor
        state.wordbF = state.wordR | state.wordf;    // or
        state.wordbF = state.wordbi ^ state.wordbF;  // xor
        state.wordbF = state.wordbF | state.wordbr;          // or
        state.wordbF = state.wordbu ^ state.wordbF;  // xor
        state.wordbF = state.wordJ & state.wordbF;           // and
        state.wordbF = state.wordbK ^ state.wordbF;  // xor
        state.wordbF = state.wordB & ~state.wordbF;  // and
        state.wordcd = state.wordR | state.wordcd;   // or
        state.wordcd = state.wordbi ^ state.wordcd;  // xor
        state.wordap = state.wordcd ^ state.wordap;  // xor
        state.wordcd = state.wordci ^ state.wordR;   // xor
        state.wordbK = state.wordbr & state.wordcd;  // and
        state.wordbK = state.wordae ^ state.wordbK;  // xor
        state.wordae = state.wordcd ^ state.wordbr;  // xor
        state.wordaw = state.wordae ^ state.wordaw;  // xor
        state.wordbF = state.wordaw ^ state.wordbF;  // xor
        state.wordbF ^= state.wordaI;           // xor
        state.wordcd = state.wordbr & ~state.wordcd; // and
        state.wordcd = state.wordbz ^ state.wordcd;  // xor
        state.wordcd = state.wordJ & state.wordcd;           // and
        state.wordcd = state.wordci ^ state.wordcd;  // xor
        state.wordcd = state.wordB & ~state.wordcd;  // and
        // wordf ^ (wordf & ~wordR) equals wordf & wordR. Example: f=1100, R=1010 gives 1100 ^ 0100
        // = 1000.
        state.wordci = state.wordf & ~state.wordR;   // and
        state.wordci = state.wordf ^ state.wordci;   // xor
        state.wordba = state.wordci ^ state.wordba;  // xor
        state.wordba = state.wordJ & ~state.wordba;  // and
        state.wordba = state.wordap ^ state.wordba;  // xor
        state.wordcd = state.wordba ^ state.wordcd;  // xor
        // wordU takes its last update of this call here. No later statement in apply reads it, so
        // the new value affects only code that runs after this call.
        state.wordU ^= state.wordcd;            // xor
        state.wordcd = state.wordR | state.wordZ;    // or
        state.wordcd = state.wordbi ^ state.wordcd;  // xor
        state.wordaz = state.wordcd ^ state.wordaz;  // xor
        state.wordaz = state.wordJ & ~state.wordaz;  // and
        state.wordaz = state.wordbK ^ state.wordaz;  // xor
        state.wordaz = state.wordaz & state.wordB;           // and
        state.wordaz = state.wordbJ ^ state.wordaz;
        // wordg is updated from the chain ending in wordaz and is not read again in this call.
        // wordg served as a mask in the earlier wordai and wordaa blocks, so those blocks used the
        // value it held on entry.
        state.wordg = state.wordaz ^ state.wordg;   // xor
        state.wordaz = state.wordR | state.wordf;    // or
        state.wordbL = state.wordaz ^ state.wordbL;  // xor
        state.wordbo &= ~state.wordR;             // and
        state.wordbo = state.wordJ & state.wordbo;           // and
        state.wordbo = state.wordbL ^ state.wordbo;  // xor
        state.wordbo = state.wordB & state.wordbo;           // and
        state.wordbo = state.wordaK ^ state.wordbo;  // xor
        // wordu receives its XOR update and is not read again in this call.
        state.wordu ^= state.wordbo;            // xor
        state.wordaL = state.wordA & state.wordaL;           // and
        state.wordaL = state.wordcb ^ state.wordaL;  // xor
        state.wordaZ = state.wordaL ^ state.wordaZ;  // xor
        state.wordaZ |= state.wordbb;             // or
        state.wordaZ = state.wordbj ^ state.wordaZ;  // xor
        // wordT takes its update, and the closing steps combine it with wordab and wordD. wordbj =
        // (wordab | wordT | wordD) ^ wordD equals (wordab | wordT) & ~wordD; for example, ab=1100,
        // T=1010, D=0110 gives 1000.
        state.wordT ^= state.wordaZ;            // xor
        // wordaL = (wordab | wordT) ^ wordT equals wordab & ~wordT, and wordcb = wordT & ~wordab.
        // These are the values left in those fields when apply returns.
        state.wordaZ = state.wordT | state.wordD;           // or
        state.wordbj = state.wordab | state.wordaZ;          // or
        state.wordbj = state.wordD ^ state.wordbj;   // xor
        state.wordaL = state.wordab | state.wordT;           // or
        state.wordaL = state.wordT ^ state.wordaL;   // xor
        state.wordcb = state.wordT & ~state.wordab;  // and

    }
}
